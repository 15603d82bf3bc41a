/*
 * Adapts a collector of cached route tile downloads into one that accepts them and passes on
 * domain downloads, converting each value through TileCoordinateMapper before handing it to the
 * wrapped collector.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.tile

import app.cache.local.LocalRouteTilesDownload
import kotlinx.coroutines.flow.FlowCollector
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownload

class RouteTileDownloadMapper(private val upstream: FlowCollector<RouteTilesDownload?>, private val tileConverter: TileRepositoryImpl): FlowCollector<LocalRouteTilesDownload?> {
    override suspend fun emit(value: LocalRouteTilesDownload?) {
        // A null cached value is passed on as null and is not converted.
        upstream.emit(value?.let { TileCoordinateMapper.toRouteTilesDownload(it) })
    }
}
