/*
 * Composable that draws the upcoming-maneuver arrow of a navigation route on the map it is placed
 * in. It takes the map from the MapApplier, builds one RouteArrowNode for each context and map
 * pair, and passes each new route progress to that node.
 */
package com.mapbox.maps.extension.compose.wsn.composables

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.compose.internal.MapApplier
import com.mapbox.maps.extension.compose.internal.mapboxMap
import com.mapbox.navigation.base.trip.model.RouteProgress

@Composable
fun RouteArrow(
    progress: RouteProgress?,
) {
    val context = LocalContext.current
    val mapboxMap = (currentComposer.applier as MapApplier).mapView.mapboxMap
    // Keyed on context and map, so a new node, with its own arrow API and view, is built only when
    // either one changes.
    val factory = remember(context, mapboxMap) { { createRouteArrowNode(context, mapboxMap) } }

    ComposeNode<RouteArrowNode, MapApplier>(
        factory = factory,
        update = {
            set(progress) { updateRouteProgress(progress, this, it) }
        }
    )
}

private fun createRouteArrowNode(context: Context, mapboxMap: MapboxMap) = RouteArrowNode(context, mapboxMap)

private fun updateRouteProgress(progress: RouteProgress?, node: RouteArrowNode, routeProgress: RouteProgress?) {
    // A null progress does nothing, so any arrow already drawn stays until the node is cleared or
    // removed.
    progress?.let(node::notifyRouteProgress)
}
