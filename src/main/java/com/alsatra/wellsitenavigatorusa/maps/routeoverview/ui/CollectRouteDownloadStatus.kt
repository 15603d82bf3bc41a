/*
 * Streams one route's tile download completion and passes only finished downloads to a status
 * collector.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import kotlinx.coroutines.flow.mapNotNull

/**
 * Collects route tile download completion status and emits results.
 */
internal suspend fun RouteOverviewViewModel.collectRouteDownloadStatus(routeId: String) {
    // Pairs whose download is null or whose isComplete flag is false are dropped before they are
    // collected.
    routeDownloadController.observeDownloadCompletionStatusInternal(
        routeId = routeId,
        latestRouteDownloadState = resolveRouteDownloadSource(),
    ).mapNotNull { (download, isComplete) -> download?.takeIf { isComplete } }
        .collect(DownloadStatusCollector(this, 0))
}
