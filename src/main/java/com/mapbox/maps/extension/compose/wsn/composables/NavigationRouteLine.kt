/*
 * Adds a route line node to the map tree and feeds it route progress and route updates as they
 * change.
 */
package com.mapbox.maps.extension.compose.wsn.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import com.mapbox.maps.extension.compose.internal.MapApplier
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.core.directions.session.RoutesUpdatedResult

@Composable
public fun NavigationRouteLine(
  progress: RouteProgress?,
  result: RoutesUpdatedResult?,
) {
  val context = LocalContext.current
  val mapView = (currentComposer.applier as MapApplier).mapView

  // Each input is tracked separately, so only the changed one is forwarded, and a null input skips
  // its call and leaves the node's last data in place.
  ComposeNode<NavigationRouteLineNode, MapApplier>(
    factory = {
      NavigationRouteLineNode(
        context = context,
        mapView = mapView,
      )
    },
    update = {
      set(progress) { progress?.let(::notifyRoutesProgress) }
      set(result) { result?.let(::notifyRoutesChanged) }
    },
  )
}
