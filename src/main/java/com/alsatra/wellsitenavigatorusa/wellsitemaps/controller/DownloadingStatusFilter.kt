/*
 * Turns (previous, current) download-state pairs into a stream of transitions out of DOWNLOADING:
 * the current state is passed on only when the previous status was DOWNLOADING and the current one
 * is QUEUED, DOWNLOADED or FAILED.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadStatus
import kotlinx.coroutines.flow.FlowCollector

class DownloadingStatusFilter(
    val downstream: FlowCollector<RouteDownloadState>
) : FlowCollector<Pair<RouteDownloadState?, RouteDownloadState?>> {
    override suspend fun emit(value: Pair<RouteDownloadState?, RouteDownloadState?>) {
        val previous = value.first
        val current = value.second

        // Example: DOWNLOADING then DOWNLOADED emits the completed state;
        // DOWNLOADING then DOWNLOADING, or any pair not starting in DOWNLOADING, emits nothing.
        val newValue = if (previous?.status == RouteTilesDownloadStatus.DOWNLOADING) {
            // A null current state falls to the else branch, as does any status not listed here.
            when (current?.status) {
                RouteTilesDownloadStatus.QUEUED,
                RouteTilesDownloadStatus.DOWNLOADED,
                RouteTilesDownloadStatus.FAILED -> current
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
