package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

/**
 * Observes both single stop and route download status changes.
 */
internal suspend fun RouteOverviewViewModel.observeRouteDownloadFlows(routeId: String) {
    // With no download source, nothing is observed and the function returns at once.
    val source = resolveRouteDownloadSource() ?: return
    val routeIdValue = stateFlow.value.routeId

    // A held route ID takes priority, and the routeId argument is used only when none is held.
    val downloadFlow = if (routeIdValue != null) {
        observeRouteDownloadStatusUseCase(routeIdValue)
    } else {
        // A generated id has no stored route status, so only the tiles' status counts.
        flowOf(null)
    }

    combine(source, downloadFlow, ::combineRouteDownloadStatus)
        .collect(DownloadStatusCollector(this, 1))

}
