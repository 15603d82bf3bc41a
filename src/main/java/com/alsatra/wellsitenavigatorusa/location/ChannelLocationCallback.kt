/*
 * Forwards each fused-location result into a coroutine producer channel as its last location,
 * which can be null.
 */
package com.alsatra.wellsitenavigatorusa.location

import android.location.Location
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.channels.ProducerScope

class ChannelLocationCallback(private val channel: ProducerScope<Location?>) : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        // trySend never suspends the callback thread; if the channel is closed or full, this
        // location is dropped.
        channel.trySend(locationResult.lastLocation)
    }
}
