package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.common.batch.BatchHandler as BatchProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Batch processor for saving tile batches during download.
 *
 * Encapsulates the logic for:
 * - Delegating actual persistence to DownloadTilesForRouteUseCase
 * - Updating savedTileCount by the size of each processed batch
 */
class SaveTilesBatchProcessor(
    private val downloadTilesForRouteUseCase: DownloadTilesForRouteUseCase,
    private val scope: CoroutineScope,
    private val savedTileCount: MutableStateFlow<Int>
) : BatchProcessor<kotlin.String> {
    /**
     * The count is raised only after saveTiles returns; if it throws, the batch is not counted.
     * The increment is by batch size, so every item is counted as saved.
     */
    override suspend fun process(batch: List<kotlin.String>) {
        // Delegate to DownloadTilesForRouteUseCase for actual saving
        downloadTilesForRouteUseCase.saveTiles(scope, batch)

        // Update saved count based on batch size
        savedTileCount.update { it + batch.size }
    }
}
