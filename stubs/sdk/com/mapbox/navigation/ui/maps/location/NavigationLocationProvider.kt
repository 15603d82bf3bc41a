// Stand-in for the Mapbox Navigation UI's location provider, because no registry serves the Mapbox Navigation SDK: hands each position the app gives it to the map's location component at once (transition options are not animated).
package com.mapbox.navigation.ui.maps.location

import android.animation.ValueAnimator
import android.location.Location
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.locationcomponent.LocationConsumer
import com.mapbox.maps.plugin.locationcomponent.LocationProvider
import java.util.concurrent.CopyOnWriteArraySet

class NavigationLocationProvider : LocationProvider {
    private val consumers = CopyOnWriteArraySet<LocationConsumer>()

    var lastLocation: Location? = null
        private set

    /** A consumer that registers late still gets the last position. */
    override fun registerLocationConsumer(locationConsumer: LocationConsumer) {
        if (consumers.add(locationConsumer)) lastLocation?.let { locationConsumer.onLocationUpdated(it.toPoint()) }
    }

    override fun unRegisterLocationConsumer(locationConsumer: LocationConsumer) {
        consumers.remove(locationConsumer)
    }

    @Suppress("UNUSED_PARAMETER")
    fun changePosition(
        location: Location,
        keyPoints: List<Location> = emptyList(),
        latLngTransitionOptions: (ValueAnimator.() -> Unit)? = null,
        bearingTransitionOptions: (ValueAnimator.() -> Unit)? = null,
    ) {
        lastLocation = location
        val point = location.toPoint()
        consumers.forEach { it.onLocationUpdated(point) }
    }

    private fun Location.toPoint(): Point = Point.fromLngLat(longitude, latitude)
}
