package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteDownload
import kotlinx.coroutines.flow.Flow

/**
 * One route's map-tile download as stored, emitted again whenever it changes; null while the
 * route has none.
 */
class ObserveRouteTilesDownloadUseCase(
    private val tileRepository: TileRepositoryImpl,
) {
    operator fun invoke(routeId: String): Flow<RouteDownload?> = tileRepository.observeRouteTilesDownload(routeId)
}
