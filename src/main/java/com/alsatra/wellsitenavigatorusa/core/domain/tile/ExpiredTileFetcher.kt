package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl

/**
 * Reads the expired tiles from the tile store for the refresh worker.
 */
class ExpiredTileFetcher(
    private val tileRepository: TileRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {
    suspend fun getExpiredTiles() = dispatcherProvider.runOnDefault {
        tileRepository.getExpiredTiles()
    }
}
