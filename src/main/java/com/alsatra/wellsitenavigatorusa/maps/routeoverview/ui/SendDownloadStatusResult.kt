package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import download.DownloadStatusResult

/**
 * Sends a download status result to the UI effect channel.
 */
internal suspend fun RouteOverviewViewModel.sendDownloadStatusResult(result: DownloadStatusResult) {
    // The result goes out through the same effect channel as the navigation start event.
    sendEffect(result)
}
