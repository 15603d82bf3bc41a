package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import app.qualetec.MapsRenderingState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.RouteLineState

/**
 * Updates a route line with a polyline by its ID.
 *
 * @param routeLineId The ID of the route line to update.
 * @param polyline The polyline string to set.
 * @return The updated [MapsRenderingState] with the modified route line.
 */
public fun MapsRenderingState.updateRouteLineWithPolyline(
    routeLineId: String,
    polyline: String
): MapsRenderingState {
    // Only styled routes with a matching id are changed. If nothing matches, the returned state
    // holds the same routes.
    val updatedRoutes = routeLineStates.map { existingRouteState ->
        if (existingRouteState.id == routeLineId) {
            when (existingRouteState) {
                is RouteLineState.WithStyle -> {
                    existingRouteState.copy(
                        polyline = polyline
                    )
                }
                is RouteLineState.WithAnnotations -> {
                    // Annotation-based routes have no polyline to set, so they are returned as
                    // they are.
                    existingRouteState
                }
            }
        } else {
            existingRouteState
        }
    }
    return copy(routeLineStates = updatedRoutes)
}
