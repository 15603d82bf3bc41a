package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import app.util.holder.AppResult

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

    /** The expired tiles as an AppResult; a failed read is a Failure, which the refresh reports. */
    suspend fun fetchExpiredTiles() = dispatcherProvider.runCatchingOnDefault {
        AppResult.Success(tileRepository.getExpiredTiles())
    }
}
