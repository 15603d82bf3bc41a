/*
 * Turns a route download and the route's stored download status into one combined status, and
 * returns it paired with the unchanged download for UI updates.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteDownloadStatus
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesCombinedDownloadStatus
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteDownload
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadStatus

/**
 * Combines route download details with download status for UI updates.
 */
internal fun combineRouteDownloadStatus(
    download: RouteDownload?,
    status: RouteDownloadStatus?,
): Pair<RouteDownload?, RouteTilesCombinedDownloadStatus> {
    // This is null when there is no download, which leaves the combined value to the stored route
    // status.
    val tileStatus = download?.status
    // A missing stored status counts as NOT_DOWNLOADED, so a null download with a null status
    // yields NOT_DOWNLOADED.
    val safeStatus = status ?: RouteDownloadStatus.NOT_DOWNLOADED
    // A tile status converts by enum name through valueOf, which throws IllegalArgumentException
    // if the combined enum has no constant with that name.
    val combinedStatus = RouteTilesCombinedDownloadStatus.combine(
        downloadStatus = safeStatus,
        tilesStatus = tileStatus,
    )
    return download to combinedStatus
}

/**
 * The tiles' own status, while there is one, tells more than the route's stored status.
 */
private fun RouteTilesCombinedDownloadStatus.Companion.combine(
    downloadStatus: RouteDownloadStatus,
    tilesStatus: RouteTilesDownloadStatus?,
): RouteTilesCombinedDownloadStatus = tilesStatus?.let { RouteTilesCombinedDownloadStatus.valueOf(it.name) }
    ?: when (downloadStatus) {
        RouteDownloadStatus.NOT_DOWNLOADED -> RouteTilesCombinedDownloadStatus.NOT_DOWNLOADED
        RouteDownloadStatus.DOWNLOADED -> RouteTilesCombinedDownloadStatus.DOWNLOADED
        RouteDownloadStatus.PARTIALLY_DOWNLOADED -> RouteTilesCombinedDownloadStatus.PARTIALLY_DOWNLOADED
    }
