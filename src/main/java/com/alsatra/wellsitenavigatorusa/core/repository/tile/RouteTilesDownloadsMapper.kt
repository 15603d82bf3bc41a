/*
 * Lets a collector of domain download lists collect cached download lists instead, converting
 * every element through TileCoordinateMapper and emitting the converted list in one call.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.tile

import app.cache.local.LocalRouteTilesDownload
import kotlinx.coroutines.flow.FlowCollector
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownload

class RouteTilesDownloadsMapper(private val upstream: FlowCollector<List<RouteTilesDownload>>, private val tileConverter: TileRepositoryImpl): FlowCollector<List<LocalRouteTilesDownload>> {
    override suspend fun emit(value: List<LocalRouteTilesDownload>) {
        // An empty list is emitted as an empty list, and map keeps the element order.
        upstream.emit(value.map { downloads -> TileCoordinateMapper.toRouteTilesDownload(downloads) })
    }
}
