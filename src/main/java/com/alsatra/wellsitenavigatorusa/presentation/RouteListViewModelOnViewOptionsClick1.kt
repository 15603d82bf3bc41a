/*
 * Passes the route and its optional download record unchanged into a ShowOptionsBottomSheet
 * effect, so a null routeDownload stays null.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteDownload

internal suspend fun RouteListViewModel.onViewOptionsClick1(
    route: RouteSummary,
    routeDownload: RouteDownload?,
) {
    sendEffect(ShowOptionsBottomSheet(route, routeDownload))
}
