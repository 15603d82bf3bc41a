package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Expects (previous, current) pairs and emits only transitions out of DOWNLOADING.
 */
class DownloadingStatusFilter(
    val downstream: FlowCollector<RouteDownloadState>
) : FlowCollector<Pair<RouteDownloadState?, RouteDownloadState?>> {
    override suspend fun emit(value: Pair<RouteDownloadState?, RouteDownloadState?>) {
        val previous = value.first
        val current = value.second

        // Example: DOWNLOADING then COMPLETED_OFFLINE_DOWNLOAD emits the completed state;
        // DOWNLOADING then DOWNLOADING, or any pair not starting in DOWNLOADING, emits nothing.
        val newValue = if (previous?.status == RouteTilesDownloadStatus.DOWNLOADING) {
            when (current?.status) {
                RouteTilesDownloadStatus.INITIALISING_DOWNLOAD,
                RouteTilesDownloadStatus.COMPLETED_OFFLINE_DOWNLOAD,
                RouteTilesDownloadStatus.IN_ERROR -> current
                else -> null
            }
        } else {
            null
        }

        if (newValue != null) {
            downstream.emit(newValue)
        }
    }
}
