package com.alsatra.wellsitenavigatorusa.core.data_sync.route

import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteDownload
import kotlinx.coroutines.flow.FlowCollector

/**
 * A FlowCollector that drops null values and forwards the rest to the wrapped collector.
 */
class NonNullTileCollector(
    private val upstream: FlowCollector<RouteDownload>,
) : FlowCollector<RouteDownload?> {
    /**
     * Narrows a nullable stream to non-null values; null emissions simply vanish without
     * signalling downstream.
     */
    override suspend fun emit(value: RouteDownload?) {
        if (value != null) {
            upstream.emit(value)
        }
    }
}
