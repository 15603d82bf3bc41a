package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteDownloadStatus
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesCombinedDownloadStatus
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteDownload

/**
 * Combines route download details with download status for UI updates.
 */
internal fun combineRouteDownloadStatus(
    download: RouteDownload?,
    status: RouteDownloadStatus?,
): Pair<RouteDownload?, RouteTilesCombinedDownloadStatus> {
    val tileStatus = download?.tilesStatus
    // A null status is treated as NOT_DOWNLOADED, so the combine always receives a concrete
    // download status.
    val safeStatus = status ?: RouteDownloadStatus.NOT_DOWNLOADED
    val combinedStatus = RouteTilesCombinedDownloadStatus.combine(
        downloadStatus = safeStatus,
        tilesStatus = tileStatus,
    )
    // The download is passed through unchanged, and it may be null.
    return download to combinedStatus
}
