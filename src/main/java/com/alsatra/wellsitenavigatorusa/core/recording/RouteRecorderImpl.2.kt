package com.alsatra.wellsitenavigatorusa.core.recording

import androidx.work.impl.model.e_2
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session.UpdateRecordingSessionPolylineUseCase
import app.cache.RemoteConfigProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class RouteRecorderImpl(
    private val observeLocationUseCase: e_2,
    private val updateRecordingSessionPolylineUseCase: UpdateRecordingSessionPolylineUseCase,
    private val dispatcherProvider: DefaultDispatcherProvider,
    private val remoteConfigProvider: RemoteConfigProvider
) : RecordingController, CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = dispatcherProvider.default + SupervisorJob()

    private var persistJob: Job = Job()
    private val pendingCoordinates = ArrayList<Coordinate>()
    private val coordinateFlow = MutableSharedFlow<List<Coordinate>>()
    private val mutex = Mutex()

    /**
     * The delay is read again on every cycle, so a changed config value applies from the next wait
     * onward. For example, 30 gives a 30-second delay.
     */
    private fun getPersistDelay(): Duration =
        remoteConfigProvider.readInt(RemoteConfigKey.ROUTE_RECORDING_PERSIST_TO_DB_DELAY_SECONDS)
            .toDuration(DurationUnit.SECONDS)

    // Periodically flushes buffered coordinates to the recording session.
    private suspend fun persistCoordinates() {
        // The first flush happens only after one full delay, so coordinates recorded at the start
        // wait one period before they are written.
        delay(getPersistDelay())
        while (true) {
            // Take a snapshot before the write so that coordinates added while updatePolyline runs
            // stay buffered for the next cycle.
            val coordinatesToPersist = pendingCoordinates.toList()

            if (pendingCoordinates.isNotEmpty()) {
                updateRecordingSessionPolylineUseCase.updatePolyline(coordinatesToPersist)
            }

            mutex.withLock {
                pendingCoordinates.removeAll(coordinatesToPersist)
            }

            delay(getPersistDelay())
        }
    }

    /**
     * Writes whatever is still buffered in one update, then empties the buffer. An empty buffer
     * writes nothing.
     */
    suspend fun saveRemainingCoordinates() {
        if (pendingCoordinates.isNotEmpty()) {
            val coordinatesToPersist = pendingCoordinates.toList()

            if (pendingCoordinates.isNotEmpty()) {
                updateRecordingSessionPolylineUseCase.updatePolyline(coordinatesToPersist)
            }

            pendingCoordinates.clear()
        }
    }

    suspend fun stopRecording() {
        // Cancel the loop and flush while holding the lock, so the loop cannot remove entries in
        // the middle of the final save.
        mutex.withLock {
            persistJob.cancel()
            saveRemainingCoordinates()
        }
    }
}
