// Stand-in for the Mapbox Maps SDK's location component, because no registry serves the Mapbox Maps SDK: takes positions from the location provider the app sets, keeps the last one and the puck, and tells the indicator position listeners while it is enabled; nothing is drawn.
package com.mapbox.maps.plugin.locationcomponent

import android.content.Context
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettingsInterface
import java.util.concurrent.CopyOnWriteArrayList

fun interface LocationConsumer {
    fun onLocationUpdated(point: Point)
}

interface LocationProvider {
    fun registerLocationConsumer(locationConsumer: LocationConsumer)
    fun unRegisterLocationConsumer(locationConsumer: LocationConsumer)
}

/** The device's own provider: this stand-in has no device location, so it never reports one. */
@Suppress("UNUSED_PARAMETER")
class DefaultLocationProvider(context: Context) : LocationProvider {
    override fun registerLocationConsumer(locationConsumer: LocationConsumer) {}

    override fun unRegisterLocationConsumer(locationConsumer: LocationConsumer) {}
}

fun interface OnIndicatorPositionChangedListener {
    fun onIndicatorPositionChanged(point: Point)
}

class LocationComponentPlugin internal constructor() : LocationComponentSettingsInterface {
    private val positionListeners = CopyOnWriteArrayList<OnIndicatorPositionChangedListener>()
    private var provider: LocationProvider? = null
    private var puck = LocationPuck2D()

    override var enabled = false

    val locationPuck: LocationPuck2D get() = puck

    /** The puck's last position, or null before any provider reported one. */
    var lastPosition: Point? = null
        private set

    private val consumer = LocationConsumer { point ->
        lastPosition = point
        if (enabled) positionListeners.forEach { it.onIndicatorPositionChanged(point) }
    }

    override fun setLocationPuck(locationPuck: LocationPuck2D) {
        puck = locationPuck
    }

    fun setLocationProvider(locationProvider: LocationProvider) {
        provider?.unRegisterLocationConsumer(consumer)
        provider = locationProvider
        locationProvider.registerLocationConsumer(consumer)
    }

    fun addOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        positionListeners.addIfAbsent(listener)
    }

    fun removeOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        positionListeners.remove(listener)
    }
}

val MapView.location: LocationComponentPlugin
    get() = locationComponent

/** The stand-in has no puck images of its own, so the default puck has none. */
@Suppress("UnusedReceiverParameter", "UNUSED_PARAMETER")
fun LocationComponentPlugin.createDefault2DPuck(context: Context): LocationPuck2D = LocationPuck2D()
