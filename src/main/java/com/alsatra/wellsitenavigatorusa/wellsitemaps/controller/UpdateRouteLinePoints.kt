package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import geo.GeoPoint
import app.qualetec.MapsRenderingState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.RouteLineState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.toWellsitePointFromLatLng

/**
 * Updates the points for a specified route line.
 *
 * @param routeLineId The ID of the route line to update.
 * @param points The new list of [GeoPoint]s for the route line.
 * @param state The current [MapsRenderingState].
 * @return The updated [MapsRenderingState] with the modified route line points.
 */
public suspend fun WellsiteMapsController.updateRouteLinePoints(
    routeLineId: String,
    points: List<GeoPoint>,
    state: MapsRenderingState
): MapsRenderingState {
    // Entries whose id does not match are kept as they are, and the list order is preserved. If no
    // id matches, the returned state holds the same routes.
    val updatedRoutes = state.routeLineStates.map { existingRouteState ->
        if (existingRouteState.id == routeLineId) {
            // Each variant stores points differently. Annotation routes convert every point one by
            // one, while styled routes hand the whole list to the use case.
            when (existingRouteState) {
                is RouteLineState.WithAnnotations -> {
                    existingRouteState.copy(
                        points = points.map { it.toWellsitePointFromLatLng() }
                    )
                }

                is RouteLineState.WithStyle -> {
                    // Suspend calls are allowed in this lambda because the standard map function
                    // is inline.
                    existingRouteState.copyWithPoints(
                        convertToPointsUseCase(
                            points
                        )
                    )
                }
            }
        } else {
            existingRouteState
        }
    }
    return state.copy(
        routeLineStates = updatedRoutes
    )
}
