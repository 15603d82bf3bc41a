package com.alsatra.wellsitenavigatorusa.presentation

import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteDownload
import kotlinx.coroutines.flow.FlowCollector

internal class DownloadMapCollector(
    private val upstream: FlowCollector<Map<String, RouteDownload>>,
) : FlowCollector<List<RouteDownload>> {

    override suspend fun emit(downloads: List<RouteDownload>) {
        // Keys downloads by routeId; if two entries share an id, the later one in the list
        // wins.
        upstream.emit(downloads.associateBy { it.routeId })
    }
}
