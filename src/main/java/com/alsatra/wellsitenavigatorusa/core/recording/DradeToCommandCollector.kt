package com.alsatra.wellsitenavigatorusa.core.recording

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Maps each recording command onto the recorder. The cast throws if the service holds any other
 * RouteRecorder type.
 */
internal class DradeToCommandCollector(
    private val service: DradeToService,
): FlowCollector<RecordingCommand> {
    // The recorder is read from the service on every command, so an uninitialised recorder fails here.
    override suspend fun emit(value: RecordingCommand): Unit = when (value) {
        RecordingPauseCommand -> {
            (service.routeRecorder as RouteRecorderImpl).let {
                // Cancels the persist job before flushing the remaining coordinates.
                it.persistJob.cancel()
                it.saveRemainingCoordinates()
            }
        }

        // The recorder records in its own scope as the persist job, which the pause and stop
        // commands cancel, so the service goes on taking commands while it records.
        RecordingStartCommand -> {
            (service.routeRecorder as RouteRecorderImpl).let {
                it.persistJob = it.launch { it.record() }
            }
        }

        RecordingResumeAction -> {
            (service.routeRecorder as RouteRecorderImpl).let {
                it.persistJob = it.launch { it.record() }
            }
        }

        RecordingStopCommand -> (service.routeRecorder as RouteRecorderImpl).stopRecording()
    }
}
