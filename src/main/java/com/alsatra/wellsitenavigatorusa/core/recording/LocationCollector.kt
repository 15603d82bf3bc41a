package com.alsatra.wellsitenavigatorusa.core.recording

import geo.GeoPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock
import kotlin.time.Duration.Companion.milliseconds

internal class LocationCollector(
    private val recorder: RouteRecorderImpl
) : FlowCollector<GeoPoint> {

    override suspend fun emit(value: GeoPoint) {
        onLocation(value)
    }

    suspend fun onLocation(location: GeoPoint) {
        recorder.log("Emitting from location flow: $location")
        recorder.pendingCoordinatesMutex.withLock {
            // A copy is stored so later changes to the caller's point leave the pending list
            // unchanged.
            recorder.pendingCoordinates.add(location.copy())
            // Emits a snapshot of the pending list while still holding the mutex.
            recorder.coordinateFlow.emit(recorder.pendingCoordinates.toMutableList())
        }
        // Throttles how often incoming locations are taken in.
        delay(750.milliseconds)
    }
}
