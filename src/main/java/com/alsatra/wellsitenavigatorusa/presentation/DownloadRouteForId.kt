package com.alsatra.wellsitenavigatorusa.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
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
    // How the download ends reaches the list as its result dialog or success banner.
    viewModelScope.launch {
        routeDownloadController.observeDownloadCompletionStatusInternal(routeId, null)
            .mapNotNull { (download, isComplete) -> download?.takeIf { isComplete } }
            .take(1)
            .collect(RouteListEventCollector(this@downloadRouteForId, 0))
    }
}
