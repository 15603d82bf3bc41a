/*
 * Adds a node to the map tree that puts the latest matched navigation location on the map's
 * location puck.
 */
package com.mapbox.maps.extension.compose.wsn.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import com.mapbox.maps.extension.compose.internal.MapApplier
import com.mapbox.navigation.core.trip.session.LocationMatcherResult

@Composable
public fun NavigationLocationProvider(result: LocationMatcherResult?) {
  val context = LocalContext.current
  // The cast requires this composable to run inside map content whose applier is a MapApplier.
  val mapView = (currentComposer.applier as MapApplier).mapView

  // The update block runs only when result changes; a null result leaves the last position in
  // place.
  ComposeNode<NavigationLocationProviderNode, MapApplier>(
    factory = {
      NavigationLocationProviderNode(
        mapView = mapView,
        context = context,
      )
    },
    update = {
      set(result) { result?.let(::changePosition) }
    },
  )
}
