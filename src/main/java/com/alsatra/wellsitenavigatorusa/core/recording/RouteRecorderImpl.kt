/*
 * Records a route by collecting high-accuracy location fixes and writing buffered coordinates into
 * the recording session polyline at intervals. record runs two child coroutines, one that forwards
 * each non-null fix to a LocationCollector and one that runs the flush loop, and it suspends until
 * both end. The flush loop, saveRemainingCoordinates and stopRecording all work on the
 * pendingCoordinates buffer, and the mutex guards the loop's snapshots and removals as well as
 * stopRecording's final save.
 */
package com.alsatra.wellsitenavigatorusa.core.recording

import com.alsatra.wellsitenavigatorusa.core.domain.location.ObserveLocationUseCase
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session.UpdateRecordingSessionPolylineUseCase
import com.alsatra.wellsitenavigatorusa.domain_model.location.LocationPriority
import geo.GeoPoint
import app.cache.RemoteConfigProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import timber.log.Timber

/** What the recording service records with. */
typealias RouteRecorder = RecordingRepository

class RouteRecorderImpl(
    private val observeLocationUseCase: ObserveLocationUseCase,
    private val updateRecordingSessionPolylineUseCase: UpdateRecordingSessionPolylineUseCase,
    private val dispatcherProvider: DefaultDispatcherProvider,
    private val remoteConfigProvider: RemoteConfigProvider
) : RecordingRepository, CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = dispatcherProvider.default + SupervisorJob()

    internal var persistJob: Job = Job()
    internal val pendingCoordinates = ArrayList<GeoPoint>()
    internal val coordinateFlow = MutableSharedFlow<List<GeoPoint>>()
    internal val pendingCoordinatesMutex = Mutex()

    internal fun log(message: String) {
        Timber.tag("RouteRecorder").d(message)
    }

    suspend fun record(): Unit = coroutineScope {
        launch {
            observeLocationUseCase(
                LocationPriority.HIGH_ACCURACY
            )
                .collect { location ->
                    if (location != null) {
                        // Null locations are dropped, so only real fixes reach the collector.
                        LocationCollector(this@RouteRecorderImpl).onLocation(location)
                    }
                }
        }
        launch {
            persistCoordinates()
        }
    }

    /**
     * Reads the interval in whole seconds from remote config, so a value of 30 gives 30 seconds;
     * it is read again before every wait, so a change in config applies from the next cycle.
     */
    private fun getPersistDelay(): Duration =
        remoteConfigProvider.readInt(RemoteConfigKey.ROUTE_RECORDING_PERSIST_TO_DB_DELAY_SECONDS)
            .toDuration(DurationUnit.SECONDS)

    // Periodically flushes buffered coordinates to the recording session.
    private suspend fun persistCoordinates() {
        // The first flush happens only after one full interval; a configured value of 0 or less
        // makes each delay return at once.
        delay(getPersistDelay())
        while (true) {
            // The buffer is copied under the lock and written without it, so fixes that arrive
            // during the database write are not blocked and stay in the buffer for the next cycle.
            val coordinatesToPersist = pendingCoordinatesMutex.withLock { pendingCoordinates.toList() }

            if (coordinatesToPersist.isNotEmpty()) {
                updateRecordingSessionPolylineUseCase.updatePolyline(coordinatesToPersist)
            }

            pendingCoordinatesMutex.withLock {
                // Only the persisted points are removed; removeAll drops every element that is
                // equal, by GeoPoint's equals, to one in the snapshot.
                pendingCoordinates.removeAll(coordinatesToPersist)
            }

            delay(getPersistDelay())
        }
    }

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
        // Holding the mutex while the remainder is written and cleared keeps the flush loop from
        // taking a snapshot or removing entries partway through.
        pendingCoordinatesMutex.withLock {
            persistJob.cancel()
            saveRemainingCoordinates()
        }
    }
}
