/*
 * Saves tiles by upserting each incoming list through the repository held by
 * RefreshExpiredTilesUseCase, so saves and expired-tile deletes share one repository.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.common.batch.BatchHandler as BatchProcessor
import com.alsatra.wellsitenavigatorusa.domain_model.tile.TileDomainModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

class SaveTilesBatchProcessor2(
    refreshExpiredTilesUseCase: RefreshExpiredTilesUseCase,
    coroutineScope: CoroutineScope,
) : BatchProcessor<TileDomainModel> {
    private val refreshExpiredTilesUseCase: com.alsatra.wellsitenavigatorusa.core.domain.tile.RefreshExpiredTilesUseCase
    private val coroutineScope: CoroutineScope

    init {
        this.refreshExpiredTilesUseCase = refreshExpiredTilesUseCase
        this.coroutineScope = coroutineScope
    }

    override suspend fun process(items: List<TileDomainModel>) {
        var coroutineContext = coroutineScope.coroutineContext
        // Throws CancellationException if the injected scope is cancelled, so no tiles are written
        // after that scope ends.
        coroutineContext.ensureActive()
        refreshExpiredTilesUseCase.tileRepository.upsertTiles(items)
    }
}
