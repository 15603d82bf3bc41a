/*
 * Refreshes cached tiles whose data has expired. It fetches the expired tiles, converts each one
 * to a coordinate, and downloads them concurrently. Each successful download is queued in a batch
 * processor that writes tiles to the repository through upsertTiles. invoke creates the batch
 * processor in its own scope and hands it to refreshTiles. It then cancels the processor's job and
 * calls processBatch once more, so tiles still buffered at the end are saved. The success and
 * failure counts come back as a RefreshSummary wrapped in Success, or the run ends in Failure when
 * the expired tiles cannot be fetched.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.common.batch.BatchHandler as BatchItemProcessor
import com.alsatra.wellsitenavigatorusa.core.common.batch.BatchProcessor
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.common.data.MutexGuarded
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import logging.AppLog as Logger
import app.util.holder.AppResult.Failure
import app.util.holder.AppResult as Result
import app.util.holder.AppResult.Success
import com.alsatra.wellsitenavigatorusa.domain_model.tile.Tile
import com.alsatra.wellsitenavigatorusa.domain_model.tile.TileCoordinate
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.domain.preferences.RemoteConfigValueReader
import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import com.alsatra.wellsitenavigatorusa.core.domain.tile.Logging2
import app.util.holder.AppResult

/**
 * Refresh expired tiles to keep cached data up-to-date.
 *
 * Features:
 * - Batch processing with configurable concurrency
 * - Detailed refresh metrics
 * - Cancellation support
 */
class RefreshExpiredTilesUseCase(
    private val getExpiredTilesUseCase: ExpiredTileFetcher,
    internal val tileRepository: TileRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider,
    private val getRemoteConfigUseCase: RemoteConfigValueReader,
    private val logger: Logging2 = Logging2.instance
) {

    /**
     * There are three outcomes: Failure when the fetch yields no list, Success with all counts at
     * zero when the list is empty, and otherwise Success with the counts from refreshTiles.
     */
    suspend operator fun invoke(): Result<RefreshSummary> = dispatcherProvider.runCatchingOnDefault {
        Logger.logInfo("RefreshExpiredTilesUseCase", "invoke: Starting expired tiles refresh")

        val expiredTilesResult = getExpiredTilesUseCase.fetchExpiredTiles()
        // getOrNull collapses any fetch failure to null, so the underlying reason is dropped and
        // only the fixed message below is returned.
        val expiredTiles = expiredTilesResult.getOrNull()
        if (expiredTiles == null) {
            Logger.logDebug(
                "RefreshExpiredTilesUseCase",
                "invoke: Failed to fetch expired tiles"
            )
            return@runCatchingOnDefault Failure("Failed to fetch expired tiles")
        }

        // Early return if no expired tiles
        if (expiredTiles.isEmpty()) {
            Logger.logInfo("RefreshExpiredTilesUseCase", "invoke: No expired tiles found, skipping refresh")
            return@runCatchingOnDefault Success(RefreshSummary(0, 0, 0))
        }

        Logger.logInfo("RefreshExpiredTilesUseCase", "invoke: Found ${expiredTiles.size} expired tiles to refresh")

        // Map to TileCoordinate for download operations
        val tileCoordinates = expiredTiles.map { tileEntity ->
            TileCoordinate(
                tileEntity.x,
                tileEntity.y,
                tileEntity.z,
                tileEntity.type
            )
        }

        // The processor is bound to the scope of the runCatchingOnDefault block through this, so
        // its job belongs to the same run.
        val batchProcessor = createSaveTilesBatchProcessor(this)

        val summary = refreshTiles(tileCoordinates, batchProcessor)

        // Stop the periodic job and flush the remaining buffered tiles
        batchProcessor.job?.cancel()
        batchProcessor.job = null
        // The final flush runs only after refreshTiles has returned, which is after every download
        // has finished and every tile has been added.
        batchProcessor.processBatch()

        Logger.logInfo(
            "RefreshExpiredTilesUseCase",
            "invoke: Expired tiles refresh completed - " +
                    "Total: ${summary.totalExpired}, " +
                    "Refreshed: ${summary.successfullyRefreshed}, " +
                    "Failed: ${summary.failed}"
        )
        Success(summary)
    }

    private fun createSaveTilesBatchProcessor(scope: CoroutineScope): BatchProcessor<Tile> {
        // The save interval is read from remote config, with 1000L passed as the default.
        val saveInterval = getRemoteConfigUseCase.getLong(RemoteConfigKey.TILE_SAVE_BATCH_INTERVAL_MS, 1000L)
        return BatchProcessor(scope, saveInterval, object : BatchItemProcessor<Tile> {
            override suspend fun process(items: List<Tile>) {
                // Each batch of buffered tiles reaches the repository in a single upsertTiles
                // call.
                tileRepository.upsertTiles(items)
            }
        })
    }

    private suspend fun refreshTiles(
        tileCoordinates: List<TileCoordinate>,
        saveTilesBatchProcessor: BatchProcessor<Tile>
    ): RefreshSummary = coroutineScope {
        Logger.logInfo(
            "RefreshExpiredTilesUseCase",
            "refreshTiles: Starting refresh of ${tileCoordinates.size} expired tiles"
        )

        val total = tileCoordinates.size
        // The success counter is guarded because up to concurrency inner flows can finish and
        // increment it at the same time.
        val refreshedCount = MutexGuarded(0)

        // Fetch configuration values
        val concurrency = getRemoteConfigUseCase.getInt(RemoteConfigKey.TILE_DOWNLOAD_CONCURRENCY_LIMIT, 10)

        var failedCount = 0
        // flatMapMerge runs at most concurrency inner flows at once. For example, 25 coordinates
        // with the default of 10 allow no more than 10 downloads in flight. The terminal collect()
        // takes no action and only drives the flow; it returns after every inner flow has
        // completed.
        tileCoordinates
            .asFlow()
            .flatMapMerge(concurrency = concurrency) { tile ->
                flow {
                    // Check for cancellation before each tile download
                    ensureActive()

                    // Download tile
                    val downloadedTile = tileRepository.downloadTile(tile)

                    // Only process successful downloads
                    if (downloadedTile == null) {
                        // A null download counts as a failure, and that tile is neither counted as
                        // refreshed nor queued for saving.
                        failedCount++
                        Logger.logDebug(
                            "RefreshExpiredTilesUseCase",
                            "refreshTiles: Failed to refresh tile: ${tile.id}"
                        )
                        // This ends only the inner flow for this tile, without emitting anything.
                        return@flow
                    }

                    refreshedCount.getAndSet { this + 1 }
                    // Tiles are buffered here rather than saved one by one; the batch processor
                    // writes them in groups.
                    saveTilesBatchProcessor.add(downloadedTile)
                    // The terminal collect() ignores the emitted tile.
                    emit(downloadedTile)
                }
            }
            .collect()

        // The counter is read only after collect() returns, so no increment is still pending.
        val refreshedCountValue = refreshedCount.get()

        Logger.logInfo(
            "RefreshExpiredTilesUseCase",
            "refreshTiles: Completed refresh - $refreshedCountValue/$total tiles refreshed successfully, $failedCount failed"
        )

        // totalExpired is the number of coordinates passed in, which is also the size of the
        // expired list fetched by invoke.
        RefreshSummary(
            total, // totalExpired
            refreshedCountValue, // successfullyRefreshed
            failedCount // failed
        )
    }
}
