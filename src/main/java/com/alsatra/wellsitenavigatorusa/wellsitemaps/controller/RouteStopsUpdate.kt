/*
 * Applies a route to the map state in a single copied result. The banner moves to the on-route
 * type, the route's stops become the displayed stop list, and off-route handling is enabled.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import app.route.model.Route
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.ui.navigation.StopsListItem
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.ManeuverBannerType
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

internal fun routeStopsUpdate(
    route: Route,
    state: WellsiteMapsState,
): WellsiteMapsState {
    // Only the banner type changes here; the other maneuver fields carry over.
    val newManeuverState = state.navigationState.maneuverState.copy(
        bannerType = ManeuverBannerType.ON_ROUTE
    )

    // The index is counted after the drop, so it starts at zero with the route's second stop,
    // while order keeps each stop's own value. For stops A, B, C the list holds B at index 0 and C
    // at index 1, and a route with zero or one stop gives an empty list. Off-route handling is set
    // to enabled whatever the stop count.
    return state.copy(
        navigationState = state.navigationState.copy(
            maneuverState = newManeuverState,
            routeState = state.navigationState.routeState.copy(
                // The route's first stop is not listed.
                stops = route.stops.drop(1).mapIndexed { index, stop ->
                    StopsListItem(
                        title = TextResource.fromString(stop.name),
                        index = index,
                        order = stop.order,
                        isCurrentLocation = stop.isCurrentLocation
                    )
                }
            ),
        ),
        uiConfig = state.uiConfig.copy(
            offRouteConfig = state.uiConfig.offRouteConfig.copy(
                enabled = true
            )
        )
    )
}
