package com.alsatra.wellsitenavigatorusa.core.data_sync.route

import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadStatus
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteDownload
import kotlinx.coroutines.flow.FlowCollector

/**
 * A FlowCollector that forwards only the route downloads with QUEUED status
 * to the wrapped collector.
 */
class QueuedTileFilterCollector(
    private val upstream: FlowCollector<List<RouteDownload>>,
) : FlowCollector<List<RouteDownload>> {
    /**
     * An empty list is still forwarded when nothing is queued, so downstream always sees each
     * upstream emission.
     */
    override suspend fun emit(value: List<RouteDownload>) {
        upstream.emit(value.filter { it.status == RouteTilesDownloadStatus.QUEUED })
    }
}
