/*
 * Wraps the fused location client in a cold Flow. Each collection registers its own channel-backed
 * callback on the main looper, and cancelling that collector unregisters the same callback
 * instance.
 */
package com.alsatra.wellsitenavigatorusa.location

import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class FusedLocationProvider(context: Context) {
    /**
     * Public, and shared by every flow this provider creates.
     */
    val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

    // Emits location updates at the given priority, polled every second, until collection stops.
    fun getLocationUpdates(priority: Int): Flow<Location?> =
        callbackFlow<Location?> {
            // A new callback per collection lets several collectors each receive and later remove
            // only their own updates.
            val callback = ChannelLocationCallback(this)
            fusedLocationClient.requestLocationUpdates(
                LocationRequest.Builder(
                    priority,
                    1000L
                ).build(),
                callback,
                Looper.getMainLooper()
            )
            // This suspends until the collector cancels; callbackFlow fails if its block returns
            // without it, and the removal here stops updates from leaking.
            awaitClose { fusedLocationClient.removeLocationUpdates(callback) }
        }
}
