package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

/**
 * Collects route tile download completion status and emits results.
 */
internal suspend fun RouteOverviewViewModel.collectRouteDownloadStatus(routeId: String) {
    // The collector index 0 tags completion results, while 1 tags the combined flow elsewhere.
    routeDownloadController.observeDownloadCompletionStatusInternal(
        routeId = routeId,
        source = resolveRouteDownloadSource(),
    ).collect(DownloadStatusCollector(this, 0))
}
