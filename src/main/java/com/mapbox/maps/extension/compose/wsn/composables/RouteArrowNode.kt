/*
 * Map node that holds the maneuver arrow state for one map. Each route progress is turned into
 * arrow data by MapboxRouteArrowApi and drawn into the current style by MapboxRouteArrowView. When
 * the node is cleared or removed from its parent, the arrows are cleared and that empty result is
 * drawn.
 */
package com.mapbox.maps.extension.compose.wsn.composables

import android.content.Context
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.compose.internal.MapNode
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.ui.maps.route.arrow.api.MapboxRouteArrowApi
import com.mapbox.navigation.ui.maps.route.arrow.api.MapboxRouteArrowView
import com.mapbox.navigation.ui.maps.route.arrow.model.RouteArrowOptions

internal class RouteArrowNode(
    context: Context,
    val mapboxMap: MapboxMap
) : MapNode() {
    private val routeArrow = MapboxRouteArrowApi()
    /**
     * The arrow layers are placed above the style layer that has this id.
     */
    private val routeArrowOptions = RouteArrowOptions.Builder(context)
        .withAboveLayerId("pedestrian-label")
        .build()
    private val routeArrowView = MapboxRouteArrowView(routeArrowOptions)

    private fun clear() {
        // Drawing needs the style, so it happens inside the getStyle callback.
        mapboxMap.getStyle { style ->
            val result = routeArrow.clearArrows()
            routeArrowView.render(style, result)
        }
    }

    fun notifyRouteProgress(routeProgress: RouteProgress) {
        // The arrow data is computed right away, and only the drawing waits for the style.
        val result = routeArrow.addUpcomingManeuverArrow(routeProgress)
        mapboxMap.getStyle { style ->
            routeArrowView.renderManeuverUpdate(style, result)
        }
    }

    override fun onClear() {
        clear()
    }

    override fun onRemoved(parent: MapNode) {
        clear()
    }
}
