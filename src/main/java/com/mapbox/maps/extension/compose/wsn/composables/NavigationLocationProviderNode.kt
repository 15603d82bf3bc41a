/*
 * Lets a map's location component follow matched navigation locations while the node is in the map
 * tree. Attaching swaps in a navigation provider fed by changePosition, and clearing or removal
 * restores a default provider.
 */
package com.mapbox.maps.extension.compose.wsn.composables

import android.animation.ValueAnimator
import android.content.Context
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.compose.internal.MapNode
import com.mapbox.maps.plugin.locationcomponent.DefaultLocationProvider
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.navigation.core.trip.session.LocationMatcherResult
import com.mapbox.navigation.ui.maps.location.NavigationLocationProvider

internal class NavigationLocationProviderNode constructor(
  val mapView: MapView,
  val context: Context,
) : MapNode() {

  private val navigationLocationProvider = NavigationLocationProvider()
  private val defaultLocationProvider = DefaultLocationProvider(context)

  fun changePosition(locationMatcherResult: LocationMatcherResult) {
    // A teleport result jumps with zero duration, while other results animate over 1000 ms; the
    // same setting drives both position and bearing.
    val useDuration: ValueAnimator.() -> Unit = if (locationMatcherResult.isTeleport) {
      { duration = 0L }
    } else {
      { duration = 1000L }
    }
    navigationLocationProvider.changePosition(
      location = locationMatcherResult.enhancedLocation,
      keyPoints = locationMatcherResult.keyPoints,
      latLngTransitionOptions = useDuration,
      bearingTransitionOptions = useDuration,
    )
  }

  override fun onAttached(parent: MapNode) {
    mapView.location.setLocationProvider(navigationLocationProvider)
  }

  override fun onClear() {
    // A new default provider, built from the stored context, takes over once the node leaves, so
    // the puck stops using navigation positions.
    mapView.location.setLocationProvider(defaultLocationProvider)
  }

  override fun onRemoved(parent: MapNode) {
    mapView.location.setLocationProvider(defaultLocationProvider)
  }
}
