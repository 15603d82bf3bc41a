/*
 * Downloads the map tiles a route needs, for a stored route by numeric ID or a dynamic route by
 * string ID, and records progress, status and analytics along the way. Both public entry points
 * feed one pipeline. It loads the route, records the route-to-tile mappings, makes room in the
 * tile cache and downloads each tile type in parallel. Finished tiles go to a BatchProcessor whose
 * callback saves them and raises a shared downloaded-tile counter. A launched collector turns that
 * counter into progress callbacks until finaliseDownload cancels it. The final fraction is then
 * compared with a remote-config threshold to pick the route's status, while exceptions go through
 * onException and updateStatusOnError.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.tile

import analytics.tracking.AnalyticsTracker
import com.alsatra.wellsitenavigatorusa.core.common.batch.BatchProcessor
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import com.alsatra.wellsitenavigatorusa.core.common.exceptions.OutOfStorageException
import com.alsatra.wellsitenavigatorusa.core.domain.preferences.RemoteConfigValueReader
import com.alsatra.wellsitenavigatorusa.core.domain.route.GetRouteByIdUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route.NavigateByRouteIdUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.routelist.UpdateRouteSummaryUseCase
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RouteListener
import com.alsatra.wellsitenavigatorusa.core.repository.tile.RouteToTileCoordinatesConverter
import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepository
import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType
import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteDownloadStatus
import com.alsatra.wellsitenavigatorusa.domain_model.tile.DownloadFailureReason
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadStatus
import com.alsatra.wellsitenavigatorusa.domain_model.tile.TileType
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsDownloadFailureReason
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvent
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsPlatform
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsStorageLimitAction
import com.alsatra.wellsitenavigatorusa.logging.tracing.WellsitePerformanceTracing as FirebasePerformanceHolder
import com.alsatra.wellsitenavigatorusa.logging.tracing.TraceMetric
import com.alsatra.wellsitenavigatorusa.logging.tracing.TraceName
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLog
import app.util.holder.AppResult
import app.route.model.RequestRouteById
import app.route.model.Route
import com.alsatra.wellsitenavigatorusa.domain_model.tile.DownloadedTile
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteDownload
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteDownloadResult
import com.alsatra.wellsitenavigatorusa.domain_model.tile.TileCoordinate
import com.alsatra.wellsitenavigatorusa.domain_model.tile.TileDescriptorCounts
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault

/**
 * Each call keeps its counter, batch processor and progress job as locals, so the injected
 * collaborators are the only state shared between calls.
 */
class DownloadTilesForRouteUseCase @Inject constructor(
    private val dispatcherProvider: DefaultDispatcherProvider,
    private val getRemoteConfigUseCase: RemoteConfigValueReader,
    private val getRouteByIdUseCase: GetRouteByIdUseCase,
    private val navigateByRouteIdUseCase: NavigateByRouteIdUseCase,
    private val routeToTileCoordinatesConverter: RouteToTileCoordinatesConverter,
    private val routesRepository: RouteListener,
    private val tileRepository: TileRepository,
    private val getTotalTileCountUseCase: GetTotalTileCountUseCase,
    private val evictLRUTilesAndUpdateRoutesUseCase: EvictLRUTilesAndUpdateRoutesUseCase,
    private val getTileCacheLimitUseCase: GetTileCacheLimitUseCase,
    private val performanceTracing: FirebasePerformanceHolder,
    private val updateRouteSummaryUseCase: UpdateRouteSummaryUseCase,
) {

    /**
     * Stored routes are loaded by getRouteById and report status through updateRouteDownloadStatus
     * with the Long ID, while the tile tables use its decimal string, so 42L becomes "42".
     */
    suspend operator fun invoke(routeId: Long, onProgress: (Float) -> Unit) =
        downloadTilesForRouteInternal(
            routeId = routeId.toString(),
            getRoute = { getRouteById(routeId) },
            onStatus = { status -> routesRepository.updateRouteDownloadStatus(routeId, status) },
            onProgress = onProgress
        )


    /**
     * Dynamic routes come from the repository by string ID; a non-numeric ID also makes the route
     * summary update at the end return early.
     */
    suspend fun invokeForDynamicRoute(routeId: String, onProgress: (Float) -> Unit) =
        downloadTilesForRouteInternal(
            routeId = routeId,
            getRoute = { routesRepository.getDynamicRoute(routeId) },
            onStatus = { status -> routesRepository.updateDynamicRouteDownloadStatus(routeId, status) },
            onProgress = onProgress
        )


    /**
     * Returns Success with the final status and per-type counts, or the failed result after both
     * status stores have been set to failed.
     */
    private suspend fun downloadTilesForRouteInternal(
        routeId: String,
        getRoute: suspend () -> Route?,
        onStatus: suspend (RouteDownloadStatus) -> Unit,
        onProgress: (Float) -> Unit
    ): AppResult<RouteDownloadResult> {
        // Taken before any work, so the reported duration covers route loading, mapping and cache
        // eviction as well as downloading.
        val startTime = System.currentTimeMillis()

        val result = dispatcherProvider.runCatchingOnDefault(
            onError = { e -> onException(routeId, e) }
        ) {
            // A null route throws here, so a missing route takes the same failure path as a failed
            // download.
            val route = requireNotNull(getRoute())
            val routeDownload = tileRepository.getRouteIdWithDownloadStatus(routeId)
            // Sets DOWNLOADING, writes mappings if needed and evicts cached tiles before pending
            // tiles are read, and returns the route's tile count, which is above zero.
            val totalTiles = initialiseDownloadAndMappings(routeId, route, routeDownload)

            // Worked example: 200 mapped tiles with 50 still pending start the counter at 150, so
            // progress begins at 0.75 on a resumed download.
            val pendingTiles = tileRepository.getPendingTiles(routeId)
            // Tiles saved by an earlier run already count towards the route total.
            val downloadedTileCount = MutableStateFlow(totalTiles - pendingTiles.count())
            // Each batch is saved before the counter grows, so progress does not count a batch
            // whose save threw.
            val batchProcessor = BatchProcessor<DownloadedTile>(this) { tiles ->
                saveTiles(tiles)
                downloadedTileCount.update { it + tiles.size }
            }
            // Collecting a StateFlow never ends on its own, so this child must be cancelled in
            // finaliseDownload or the surrounding scope could not complete.
            val progressJob = launch {
                // The fraction is clamped, so a counter above totalTiles still reports 1.0;
                // totalTiles cannot be zero because of the require in
                // initialiseDownloadAndMappings.
                downloadedTileCount.collect { count ->
                    onProgress((count.toFloat() / totalTiles).coerceIn(0f, 1f))
                }
            }

            // Grouping by type gives one parallel download job per type in downloadMapTiles.
            val tilesByType = pendingTiles.groupBy { it.tileType }
            val results = download(tilesByType, routeId, batchProcessor)
            // Called only after every type's download has returned, so no further tiles reach the
            // batch processor from those jobs.
            val progress =
                finaliseDownload(routeId, batchProcessor, progressJob, downloadedTileCount, totalTiles)
            val downloadResult =
                updateDownloadStatus(routeId, results, progress, onStatus, startTime, totalTiles)
            // Runs after the status is stored; if the update fails, the failure is only logged and
            // the result is unchanged.
            updateRouteSummaryForOfflineList(routeId)
            AppResult.Success(downloadResult)
        }

        // Success passes through unchanged; anything else also resets both status stores.
        return updateStatusOnError(result, routeId, onStatus)
    }

    private suspend fun updateStatusOnError(
        result: AppResult<RouteDownloadResult>,
        routeId: String,
        onStatus: suspend (RouteDownloadStatus) -> Unit
    ): AppResult<RouteDownloadResult> {
        if (result is AppResult.Success) {
            return result
        }

        // The tile status becomes FAILED and the route's own status NOT_DOWNLOADED, so neither is
        // left at the DOWNLOADING value set during setup.
        updateStatus(routeId, RouteTilesDownloadStatus.FAILED)
        onStatus(RouteDownloadStatus.NOT_DOWNLOADED)

        return result
    }

    // Prefers the locally stored route and falls back to fetching and navigating to it.
    private suspend fun getRouteById(routeId: Long): Route? {
        // A cached route returns at once, skipping both use cases below.
        routesRepository.getCachedRoute(routeId.toInt())?.let { return it }

        // A failed fetch leaves route null; the request below then carries a null name and
        // description, canNavigate defaults to true, and the navigate result is what is returned.
        val route = getRouteByIdUseCase(routeId.toInt(), NavigationRouteType.NONE).getOrNull() as Route?
        return navigateByRouteIdUseCase(
            RequestRouteById(
                routeId.toInt(),
                null,
                route?.name,
                route?.description,
                route?.canNavigate ?: true
            )
        ).getOrNull() as Route?
    }

    private suspend fun initialiseDownloadAndMappings(
        routeId: String,
        route: Route,
        routeDownload: RouteDownload?
    ): Int {
        // DOWNLOADING is written first, so the route shows as in progress while mappings and
        // eviction run.
        updateStatus(routeId, RouteTilesDownloadStatus.DOWNLOADING)
        // Converts the route for every TileType entry into coordinates grouped by type.
        val tileTypeMap = routeToTileCoordinatesConverter.convert(TileType.entries, route)
        initialiseRouteToTileMappings(routeDownload, routeId, tileTypeMap)

        val totalTiles = tileRepository.getRouteTileCount(routeId)
        // A route with no mapped tiles fails here, which also keeps the later progress divisions
        // from dividing by zero.
        require(totalTiles > 0) { "All tiles count should be greater than 0" }

        // Track route download initiated analytics
        val routeName = route.name
        val tiles = tileTypeMap.values.flatten()
        // Tracking is wrapped in try, so an analytics error is only logged and does not stop the
        // download.
        try {
            val tileTypes = tiles.map { it.tileType.name }.distinct()
            val zoomLevels = tiles.map { it.zoom }.distinct().sorted()
            // The size figure is totalTiles * 10 / 1024.0 with integer multiplication first, so
            // 512 tiles gives 5.0.
            AnalyticsTracker.trackEvent(
                event = AnalyticsEvent.ROUTE_DOWNLOAD_INITIATED,
                payload = mapOf(
                    "route_id" to routeId,
                    "route_name" to (routeName ?: ""),
                    "estimated_tile_count" to totalTiles,
                    "estimated_download_size_mb" to (totalTiles * 10 / 1024.0),
                    "tile_types" to tileTypes.joinToString(","),
                    "zoom_levels" to zoomLevels.joinToString(",")
                ),
                platforms = setOf(AnalyticsPlatform.APPSFLYER, AnalyticsPlatform.UXCAM, AnalyticsPlatform.FIREBASE_ANALYTICS)
            )
        } catch (e: Exception) {
            AppLog.logDebug(
                "DownloadTilesForRouteUseCase",
                "Error tracking route download initiated: ${e.message}"
            )
        }

        // Eviction is sized by the route's full tile count rather than the pending tiles only, so
        // a resumed route requests the same room as a fresh one.
        clearCacheIfRequired(totalTiles)
        // Marks this route's tiles with the current time, after eviction has already run.
        tileRepository.updateTilesLastAccessed(System.currentTimeMillis(), routeId)
        return totalTiles
    }

    private suspend fun initialiseRouteToTileMappings(
        routeDownload: RouteDownload?,
        routeId: String,
        tileTypeMap: Map<TileType, List<TileCoordinate>>
    ): Boolean {
        // Mappings are kept only when a download record exists and it already has mapped tiles, so
        // a resumed download keeps its pending list; otherwise, including when routeDownload is
        // null, they are rebuilt.
        if ((routeDownload?.let { tileRepository.getRouteTileCount(routeId) } ?: 0) != 0) {
            return false
        }
        // Old rows are deleted first, so the new insert does not mix with stale mappings.
        tileRepository.deleteRouteToTilesMapping(routeId)
        tileRepository.insertRouteToTilesMapping(routeId, tileTypeMap.values.flatten())
        return true
    }

    private suspend fun CoroutineScope.download(
        tilesByType: Map<TileType, List<TileCoordinate>>,
        routeId: String,
        batchProcessor: BatchProcessor<DownloadedTile>
    ): Map<TileType, TileDescriptorCounts> {
        // Stops here if the scope was cancelled during setup.
        ensureActive()
        AppLog.logInfo(
            "DownloadTilesForRouteUseCase",
            "invoke: Starting parallel download of ${tilesByType.size} tile types for route ID: $routeId"
        )
        val results = downloadMapTiles(tilesByType, batchProcessor)
        AppLog.logInfo(
            "DownloadTilesForRouteUseCase",
            "invoke: Parallel download completed for route ID: $routeId"
        )
        return results
    }

    // Parallel download for each tile type
    private suspend fun CoroutineScope.downloadMapTiles(
        tilesByType: Map<TileType, List<TileCoordinate>>,
        batchProcessor: BatchProcessor<DownloadedTile>
    ): Map<TileType, TileDescriptorCounts> {
        // One async per tile type runs concurrently in the caller's scope, and each downloaded
        // tile goes straight to the batch processor rather than waiting for its type to finish.
        val jobs = tilesByType.map { (tileType, tiles) ->
            async {
                tileType to tileRepository.downloadTiles(tileType, tiles) { tile ->
                    batchProcessor.add(tile)
                }
            }
        }
        // awaitAll throws if any job fails, and toMap keys the per-type counts by tile type.
        return jobs.awaitAll().toMap()
    }

    private suspend fun CoroutineScope.saveTiles(tiles: List<DownloadedTile>) {
        // A cancelled scope stops before writing the batch.
        ensureActive()
        performanceTracing.traceSuspend(TraceName.TILE_BATCH_SAVE.value) { trace ->
            val startTime = System.currentTimeMillis()
            // OutOfStorageException is caught before the general Exception so the trace records
            // out_of_storage; both branches rethrow, so the save still fails after the trace is
            // marked.
            try {
                tileRepository.upsertTiles(tiles)
                // The measured duration covers only the upsert.
                val duration = System.currentTimeMillis() - startTime
                trace.setMetric(tiles.size.toLong(), TraceMetric.BATCH_SIZE.value)
                trace.setMetric(duration, TraceMetric.BATCH_SAVE_DURATION_MS.value)
                trace.setAttribute("success", "true")
            } catch (e: OutOfStorageException) {
                trace.setAttribute("success", "false")
                trace.setAttribute("error", "out_of_storage")
                AppLog.logDebug(
                    "DownloadTilesForRouteUseCase",
                    "saveTiles: Out of storage while saving tiles"
                )
                throw e
            } catch (e: Exception) {
                trace.setAttribute("success", "false")
                trace.setAttribute("error", e.javaClass.simpleName)
                AppLog.logDebug(
                    "DownloadTilesForRouteUseCase",
                    "saveTiles: Failed to save tiles: ${e.message}"
                )
                throw e
            }
        }
    }

    // Flushes pending tiles, stops progress reporting and stores the final progress.
    private suspend fun CoroutineScope.finaliseDownload(
        routeId: String,
        batchProcessor: BatchProcessor<DownloadedTile>,
        progressJob: Job,
        downloadedTileCount: MutableStateFlow<Int>,
        totalTiles: Int
    ): Float {
        ensureActive()
        batchProcessor.stop()
        // Cancelling the collector ends progress callbacks; the final fraction below is stored but
        // not sent to onProgress.
        progressJob.cancelAndJoin()
        // Worked example: 197 of 200 tiles gives 0.985.
        val progress = (downloadedTileCount.value.toFloat() / totalTiles).coerceIn(0f, 1f)
        updateDownloadProgress(progress, routeId)
        return progress
    }

    private suspend fun updateDownloadStatus(
        routeId: String,
        results: Map<TileType, TileDescriptorCounts>,
        progress: Float,
        onStatus: suspend (RouteDownloadStatus) -> Unit,
        startTime: Long,
        totalTiles: Int
    ): RouteDownloadResult {
        AppLog.logInfo(
            "DownloadTilesForRouteUseCase",
            "invoke: Download complete for route ID: $routeId. Results: $results"
        )
        // Read from remote config with 0.98 as the default, then clamped to 0..1.
        val successPercentageThreshold = getRemoteConfigUseCase.getDouble(
            RemoteConfigKey.TILE_DOWNLOAD_SUCCESS_PERCENTAGE_THRESHOLD,
            defaultValue = 0.98
        ).toFloat().coerceIn(0f, 1f)
        // With threshold 0.98, progress 0 gives NOT_DOWNLOADED, 0.97 gives PARTIALLY_DOWNLOADED
        // and 0.985 gives DOWNLOADED; a threshold of 0 makes any positive progress DOWNLOADED.
        val downloadStatus = when {
            progress <= 0f -> RouteDownloadStatus.NOT_DOWNLOADED
            progress < successPercentageThreshold -> RouteDownloadStatus.PARTIALLY_DOWNLOADED
            else -> RouteDownloadStatus.DOWNLOADED
        }
        val downloadResult = RouteDownloadResult(downloadStatus, results)
        // The route status maps onto the tile status, with NOT_DOWNLOADED stored as FAILED.
        updateStatus(
            routeId, when (downloadStatus) {
                RouteDownloadStatus.NOT_DOWNLOADED -> RouteTilesDownloadStatus.FAILED
                RouteDownloadStatus.DOWNLOADED -> RouteTilesDownloadStatus.DOWNLOADED
                RouteDownloadStatus.PARTIALLY_DOWNLOADED -> RouteTilesDownloadStatus.PARTIALLY_DOWNLOADED
            }
        )
        // Runs inside the caught block, so an exception here sends the call down the failure path.
        onStatus(downloadStatus)
        AppLog.logInfo(
            "DownloadTilesForRouteUseCase",
            "invoke: Tile download process completed successfully for route ID: $routeId with status: $downloadStatus"
        )

        // Track route download completed analytics
        val downloadDurationSeconds = ((System.currentTimeMillis() - startTime) / 1000).toInt()
        // Duration uses integer division, so 2500 ms reports 2 seconds. These sums cover only the
        // tiles downloaded in this run, while successRate divides by totalTiles including earlier
        // ones, so 40 new tiles of 200 gives 20.0.
        val totalTilesDownloaded = results.values.sumOf { it.downloaded }
        val failedTilesCount = results.values.sumOf { counts -> counts.total - counts.downloaded }
        val successRate = if (totalTiles > 0) totalTilesDownloaded.toFloat() / totalTiles * 100 else 0f

        try {
            AnalyticsTracker.trackEvent(
                event = AnalyticsEvent.ROUTE_DOWNLOAD_COMPLETED,
                payload = mapOf(
                    "route_id" to routeId,
                    "total_tiles_downloaded" to totalTilesDownloaded,
                    "actual_download_size_mb" to (totalTilesDownloaded * 10 / 1024.0),
                    "download_duration_seconds" to downloadDurationSeconds,
                    "success_rate_percentage" to successRate,
                    "failed_tiles_count" to failedTilesCount
                ),
                platforms = setOf(AnalyticsPlatform.APPSFLYER, AnalyticsPlatform.UXCAM, AnalyticsPlatform.FIREBASE_ANALYTICS)
            )
        } catch (e: Exception) {
            AppLog.logDebug(
                "DownloadTilesForRouteUseCase",
                "Error tracking route download completed: ${e.message}"
            )
        }
        return downloadResult
    }

    private suspend fun updateRouteSummaryForOfflineList(routeId: String) {
        // Only numeric IDs update the summary: "42" becomes 42, while a non-numeric dynamic ID
        // returns early.
        val id = routeId.toLongOrNull()?.toInt() ?: return
        val result = updateRouteSummaryUseCase(listOf(id))
        if (result !is AppResult.Success) {
            AppLog.logDebug(
                "DownloadTilesForRouteUseCase",
                "updateRouteSummaryForOfflineList: Failed to update route summary for route ID: $routeId"
            )
        }
    }

    private suspend fun clearCacheIfRequired(needed: Int) {
        // A failed count is treated as 0.
        val current = getTotalTileCountUseCase().getOrNull() ?: 0
        val limit = getTileCacheLimitUseCase().toInt()

        // Worked example: 900 cached plus 200 needed against a limit of 1000 evicts 100 tiles; a
        // total of exactly 1000 evicts nothing.
        if (current + needed > limit) {
            val excess = current + needed - limit
            AppLog.logInfo(
                "DownloadTilesForRouteUseCase",
                "invoke: Cache limit will be exceeded (current: $current, needed: $needed, limit: $limit). Evicting $excess LRU tiles"
            )

            evictLRUTilesAndUpdateRoutesUseCase(excess)

            AppLog.logInfo(
                "DownloadTilesForRouteUseCase",
                "invoke: Cache eviction completed"
            )
        }
    }

    private suspend fun onException(routeId: String, e: Exception) {
        AppLog.logDebug(
            "DownloadTilesForRouteUseCase",
            "invoke: Exception occurred during download for route ID: $routeId. Error: ${e.message}"
        )
        // Out-of-storage errors store that failure reason and emit a storage event; every other
        // exception, including a missing route, is reported with the NETWORK reason.
        val failureReason = if (e is OutOfStorageException) {
            AppLog.logDebug(
                "DownloadTilesForRouteUseCase",
                "invoke: Out of storage detected for route ID: $routeId"
            )
            tileRepository.updateDownloadStatusWithFailureReason(
                routeId,
                RouteTilesDownloadStatus.FAILED,
                DownloadFailureReason.OUT_OF_STORAGE
            )
            trackStorageLimitExceeded(routeId)
            AnalyticsDownloadFailureReason.STORAGE
        } else {
            AppLog.logDebug(
                "DownloadTilesForRouteUseCase",
                "invoke: General failure for route ID: $routeId"
            )
            updateStatus(routeId, RouteTilesDownloadStatus.FAILED)
            AnalyticsDownloadFailureReason.NETWORK
        }

        val errorMessage = e.message
        // As elsewhere, a tracking error is only logged, so it does not escape the error handler.
        try {
            AnalyticsTracker.trackEvent(
                event = AnalyticsEvent.ROUTE_DOWNLOAD_FAILED,
                payload = mapOf(
                    "route_id" to routeId,
                    "failure_reason" to failureReason.value,
                    "error_message" to (errorMessage ?: "")
                ),
                platforms = setOf(AnalyticsPlatform.APPSFLYER, AnalyticsPlatform.UXCAM, AnalyticsPlatform.FIREBASE_ANALYTICS)
            )
        } catch (trackingError: Exception) {
            AppLog.logDebug(
                "DownloadTilesForRouteUseCase",
                "Error tracking route download failed: ${trackingError.message}"
            )
        }
    }

    private suspend fun trackStorageLimitExceeded(routeId: String) {
        try {
            // Cache size is read again at failure time, and a failed count reports 0.
            val currentCacheSize = getTotalTileCountUseCase().getOrNull() ?: 0
            val cacheLimit = getTileCacheLimitUseCase().toInt()

            AnalyticsTracker.trackEvent(
                event = AnalyticsEvent.STORAGE_LIMIT_EXCEEDED,
                payload = mapOf(
                    "route_id" to routeId,
                    "current_cache_size_tiles" to currentCacheSize,
                    "cache_limit_tiles" to cacheLimit,
                    "action_taken" to AnalyticsStorageLimitAction.DOWNLOAD_CANCELLED.value
                ),
                platforms = setOf(AnalyticsPlatform.APPSFLYER, AnalyticsPlatform.UXCAM, AnalyticsPlatform.FIREBASE_ANALYTICS)
            )
        } catch (e: Exception) {
            AppLog.logDebug(
                "DownloadTilesForRouteUseCase",
                "Error tracking storage limit exceeded: ${e.message}"
            )
        }
    }

    private suspend fun updateDownloadProgress(progress: Float, routeId: String) {
        // toInt truncates, so 0.987 is stored as 98.
        val percentages = ((progress * 100).toInt()).coerceIn(0, 100)
        tileRepository.updateProgress(percentages, routeId)
    }

    private suspend fun updateStatus(routeId: String, status: RouteTilesDownloadStatus) {
        tileRepository.updateRouteDownloadStatus(routeId, status)
    }

}
