package com.alsatra.wellsitenavigatorusa.presentation

import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadType

/**
 * Download request identified by id only, for when no summary is at hand.
 */
data class DownloadRouteForIdAction(val routeId: String) : RouteListEvent

/**
 * Internal helper to download a route using its ID.
 *
 * @param routeId The ID of the route to download
 */
internal suspend fun RouteListViewModel.downloadRouteForId(routeId: String) {
    // The download type is always DOWNLOAD, and the id is passed as the string form of the remote
    // id.
    routeDownloadController.enqueueRouteDownloadViaService(
        routeIdStr = routeId,
        downloadType = RouteTilesDownloadType.DOWNLOAD,
    )
}
