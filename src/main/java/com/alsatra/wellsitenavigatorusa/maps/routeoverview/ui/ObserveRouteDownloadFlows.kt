package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import kotlinx.coroutines.flow.combine

/**
 * Observes both single stop and route download status changes.
 */
internal suspend fun RouteOverviewViewModel.observeRouteDownloadFlows(routeId: String) {
    // With no download source, nothing is observed and the function returns at once.
    val source = resolveRouteDownloadSource() ?: return
    val routeIdValue = routeIdHolder.value

    // A held route ID takes priority, and the routeId argument is used only when none is held.
    val downloadFlow = if (routeIdValue != null) {
        routeListenerAdapter.b
            .observeRouteDownloadStatus(routeIdValue)
    } else {
        routeListenerAdapter.b
            .observeDownloadStatus(routeId)
    }

    combine(source, downloadFlow, ::combineRouteDownloadStatus)
        .collect(DownloadStatusCollector(this, 1))

}
