/*
 * Builds a RouteOverviewState update from a Route, where mode chooses which fields are replaced
 * and every other field is kept by copy.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import app.route.model.Route

class RouteOverviewStateReducer(
    val source: Route,
    val mode: Int,
) : (RouteOverviewState) -> RouteOverviewState {
    override fun invoke(current: RouteOverviewState): RouteOverviewState {
        return when (mode) {
            // Modes 0 and 1 copy the route's canNavigate into startSyncInProgress and its
            // hasRouteToFirstStop into sheetCanBeClosed; only mode 0 also clears isRefreshing.
            0 -> current.copy(
                startSyncInProgress = source.canNavigate,
                sheetCanBeClosed = source.hasRouteToFirstStop,
                isRefreshing = false,
            )

            // Any mode other than 0 or 1 stores the route id as secondaryRouteId, sets
            // startSyncInProgress to true and clears isRefreshing.
            1 -> current.copy(
                startSyncInProgress = source.canNavigate,
                sheetCanBeClosed = source.hasRouteToFirstStop,
            )

            else -> current.copy(
                secondaryRouteId = source.id,
                startSyncInProgress = true,
                isRefreshing = false,
            )
        }
    }
}
