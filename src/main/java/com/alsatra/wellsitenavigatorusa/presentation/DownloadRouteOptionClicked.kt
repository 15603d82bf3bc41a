/*
 * Answers the download option by sending ShowDownloadRouteBottomSheet for the route. Nothing is
 * downloaded here.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary

data class DownloadRouteOptionClickedAction(val route: RouteSummary) : RouteListEvent

internal suspend fun RouteListViewModel.downloadRouteOptionClicked(
    routeId: String,
    route: RouteSummary,
) {
    sendEffect(ShowDownloadRouteBottomSheet(route))
}
