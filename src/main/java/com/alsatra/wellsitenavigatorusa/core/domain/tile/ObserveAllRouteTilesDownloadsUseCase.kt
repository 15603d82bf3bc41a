package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteDownload
import kotlinx.coroutines.flow.Flow

/**
 * Every route's map-tile download as stored, emitted again whenever one of them changes.
 */
class ObserveAllRouteTilesDownloadsUseCase(
    private val tileRepository: TileRepositoryImpl,
) {
    operator fun invoke(): Flow<List<RouteDownload>> = tileRepository.observeAllRouteTilesDownloads()
}
