/*
 * Collects RecordingSession values and, for each session, dispatches a SetRecordingControlsAction
 * built from true and the session's recording status to the view model's map commands, then copies
 * the same status into the view model state.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetRecordingControlsAction
import kotlinx.coroutines.flow.FlowCollector
import app.dradeto.serialization.RecordingSession

class DradeToSessionCollector(
    private val viewModel: DradeToViewModel,
) : FlowCollector<Any?> {
    /**
     * Any value that is not a RecordingSession makes the cast throw.
     */
    @Suppress("ktlint:standard:no-multi-spaces")
    override suspend fun emit(value: Any?) = collectSession(value as RecordingSession)

    /**
     * Pushes the stored session's recording controls to the map, then mirrors the session status
     * into state.
     */
    private suspend fun collectSession(session: RecordingSession) {
        val status = session.recordingStatus

        val configCommand = SetRecordingControlsAction(
            true,
            status,
        )
        viewModel.mapCommands.dispatch(configCommand)

        viewModel.updateState { copy(recordingStatus = session.recordingStatus) }
        return
    }
}
