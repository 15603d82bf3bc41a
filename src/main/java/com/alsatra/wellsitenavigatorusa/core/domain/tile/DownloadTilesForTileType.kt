package com.alsatra.wellsitenavigatorusa.core.domain.tile

import analytics.tracking.AnalyticsTracker2
import com.alsatra.wellsitenavigatorusa.core.common.batch.BatchProcessor as BatchProcessor2
import com.alsatra.wellsitenavigatorusa.core.common.data.MutexGuarded
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import com.alsatra.wellsitenavigatorusa.domain_model.tile.TileType
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvent
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsPlatform
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import logging.AppLog as Logger
import com.alsatra.wellsitenavigatorusa.domain_model.tile.ExpiredTile
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTileDescriptor
import com.alsatra.wellsitenavigatorusa.domain_model.tile.TileCoordinate

/**
 * Downloads all tiles in parallel for a single tile type.
 *
 * This private helper function handles the parallel download of tiles within a single
 * tile type. It uses Kotlin Flow's flatMapMerge to control concurrency.
 *
 * Key features:
 * - Parallel download with a concurrency limit taken from remote config
 * - Thread-safe progress counting using MutexGuarded
 * - Batched save operations through the batch processor
 * - Graceful error handling (failed downloads are logged and reported but don't stop others)
 *
 * ## Performance Considerations
 *
 * The function uses several optimizations:
 * - **Concurrency Control**: Limits the number of parallel downloads
 * - **Batch Processing**: Tiles are handed to a batch processor for saving
 * - **Thread Safety**: Mutex ensures the success counter is updated safely in parallel context
 *
 * @param useCase The use case providing remote config and tile repository access
 * @param tiles List of tile coordinates to download
 * @param tileType The type of tiles being downloaded
 * @param saveTilesBatchProcessor Batch processor for tile saving
 * @return RouteTileDescriptor containing the results for this tile type
 */
private suspend fun downloadTilesForTileType(
    useCase: DownloadTilesForRouteUseCase,
    tiles: List<TileCoordinate>,
    tileType: TileType,
    saveTilesBatchProcessor: BatchProcessor2<ExpiredTile>,
): RouteTileDescriptor = coroutineScope {
    // Log operation start
    Logger.logInfo(
        tag = "DownloadTilesForRouteUseCase",
        message = "downloadTilesForTileType: Starting download of ${tiles.size} tiles for tile type: $tileType",
    )

    // Track download progress
    val totalTiles = tiles.size
    // Incremented from inner flows that run concurrently. With an empty tile list nothing runs and
    // the descriptor reports 0 of 0.
    val downloadedTilesCount = MutexGuarded(0)  // Thread-safe counter for parallel updates
    // Must be positive: flatMapMerge rejects zero or negative concurrency with
    // IllegalArgumentException. A value of 1 downloads the tiles one at a time.
    val concurrency = useCase.remoteConfigUseCase.getInt(
        key = RemoteConfigKey.TILE_DOWNLOAD_CONCURRENCY_LIMIT,
        defaultValue = 10,
    )
    // Appears only in the completion log; the returned descriptor does not carry a failure count.
    var failedTilesCount = 0

    // Download tiles in parallel with controlled concurrency
    // flatMapMerge limits the number of concurrent operations
    tiles
        .asFlow()
        .flatMapMerge(
            concurrency = concurrency,
        ) { tileCoordinate ->
            flow {
                // Stop early if the surrounding scope has been cancelled
                this@coroutineScope.coroutineContext.ensureActive()

                // Attempt to download the tile via repository
                val expiredTile = useCase.tileRepository.downloadTile(
                    tileCoordinate = tileCoordinate,
                )

                // Handle null return (indicates failure)
                if (expiredTile == null) {
                    // Only a null result counts as a failure. An exception thrown by downloadTile
                    // is not caught here, so it propagates and cancels the remaining downloads.
                    failedTilesCount++
                    Logger.logDebug(
                        tag = "DownloadTilesForRouteUseCase",
                        message = "downloadTilesForTileType: Failed to download tile: " +
                            "${tileCoordinate.id} (type: $tileType)",
                    )
                    
                    // Track network request failed event
                    try {
                        // Wrapped so that a tracking error cannot escape the inner flow; an
                        // escaping exception would cancel the merged flow and every download still
                        // running.
                        AnalyticsTracker2.trackEvent(
                            data = mapOf(
                                "tile_id" to tileCoordinate.id,
                                "tile_type" to tileCoordinate.tileType.name,
                                "zoom_level" to tileCoordinate.zoom,
                                "x_coord" to tileCoordinate.tileX,
                                "y_coord" to tileCoordinate.tileY,
                                "error_message" to "Tile download returned null",
                            ),
                            event = AnalyticsEvent.NETWORK_REQUEST_FAILED,
                            platforms = setOf(
                                AnalyticsPlatform.APPSFLYER,
                                AnalyticsPlatform.UXCAM,
                                AnalyticsPlatform.FIREBASE_ANALYTICS,
                            ),
                        )
                    } catch (e: Exception) {
                        // Analytics errors are only logged
                        Logger.logDebug("DownloadTilesForRouteUseCase", "Error tracking network request failed: ${e.message}")
                    }
                    
                    // Ends only this tile's flow. The failed tile is never added to the batch
                    // processor or counted as downloaded, and the other tiles carry on.
                    return@flow
                }

                // Update progress counter in a thread-safe manner
                // Since multiple tiles download in parallel, we need mutex protection
                downloadedTilesCount.getAndSet {
                    // Counts successes only. For example, after 2 of 3 tiles succeed the counter
                    // holds 2.
                    this + 1
                }

                // Add to batch processor for bulk saving
                saveTilesBatchProcessor.add(expiredTile)

                // Emit the successfully downloaded tile
                emit(expiredTile)
            }
        }.collect() // Collect all flow items to ensure all operations complete

    // Read after collect() returns, so every inner flow has finished and the count is final. For
    // example, 50 tiles with 3 null results logs "47/50 tiles downloaded successfully, 3 failed".
    val downloadedTiles = downloadedTilesCount.get()

    // Note: downloadedTilesCount and failedTilesCount should sum to totalTiles
    Logger.logInfo(
        tag = "DownloadTilesForRouteUseCase",
        message = "downloadTilesForTileType: Completed $tileType - " +
            "$downloadedTiles/$totalTiles tiles downloaded successfully, " +
            "$failedTilesCount failed",
    )

    // Create and return descriptor with final counts
    RouteTileDescriptor(
        tileType = tileType,
        totalTiles = totalTiles,
        downloadedTiles = downloadedTiles,
    )
}
