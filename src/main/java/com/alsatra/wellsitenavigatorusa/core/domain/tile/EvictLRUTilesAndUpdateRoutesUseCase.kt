package com.alsatra.wellsitenavigatorusa.core.domain.tile

import analytics.tracking.AnalyticsTracker2 as WellsiteAnalytics
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RouteRepository
import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvent
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvictionStrategy
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsPlatform
import com.alsatra.wellsitenavigatorusa.logging.tracing.FirebasePerformanceHolder
import kotlinx.coroutines.flow.first
import com.alsatra.wellsitenavigatorusa.core.domain.tile.Logging2

/**
 * UseCase for evicting Least Recently Used (LRU) tiles when storage is full.
 *
 * Process:
 * 1. Track the cache eviction event
 * 2. Fetch the oldest tiles
 * 3. For each tile: delete its route-tile associations and the tile itself
 * 4. Update the offset of affected routes
 * 5. Track bytes evicted
 *
 * Returns the updated routes. Failures are caught by runCatchingOnDefault
 * and returned as a failed result.
 *
 * @param tileRepository Repository for tile database operations
 * @param routesRepository Repository for routes database operations
 * @param dispatcherProvider Dispatcher provider for coroutine dispatch
 */
class EvictLRUTilesAndUpdateRoutesUseCase(
    private val tileRepository: TileRepositoryImpl,
    private val routesRepository: RouteRepository,
    private val dispatcherProvider: DefaultDispatcherProvider,
    private val getTileCacheLimitUseCase: GetTileCacheLimitUseCase,
    private val performanceTracing: FirebasePerformanceHolder
) {

    companion object {
        private const val TAG = "EvictLRUTilesAndUpdateRoutesUseCase"
    }

    /**
     * Tracks cache eviction triggered event
     */
    private suspend fun trackCacheEvictionTriggered(
        currentCacheSize: Int,
        tilesEvicted: Int
    ) {
        // Analytics failures are caught and logged so they never abort the eviction itself.
        try {
            // Converting the limit to Int truncates it if it exceeds Int range.
            val cacheLimit = getTileCacheLimitUseCase.getTileCacheLimit().toInt()
            WellsiteAnalytics.instance.trackEvent(
                AnalyticsEvent.CACHE_EVICTION_TRIGGERED,
                mapOf(
                    "current_cache_size_tiles" to currentCacheSize,
                    "cache_limit_tiles" to cacheLimit,
                    "tiles_evicted_count" to tilesEvicted,
                    "eviction_strategy" to AnalyticsEvictionStrategy.LRU.value,
                    // Estimated at 10 KB per tile
                    "free_space_created_mb" to (tilesEvicted * 10 / 1024.0)
                ),
                setOf(
                    AnalyticsPlatform.APPSFLYER,
                    AnalyticsPlatform.UXCAM,
                    AnalyticsPlatform.FIREBASE_ANALYTICS
                )
            )
        } catch (e: Exception) {
            // Only the message is logged; the eviction continues regardless.
            Logging2.instance.logDebug(TAG, "Error tracking cache eviction triggered: ${e.message}")
        }
    }

    /**
     * Evicts LRU tiles on the default dispatcher and updates affected routes with new offset values.
     *
     * @param tilesToEvict Number of tiles to evict from cache
     * @return Result with updated Route list or error message
     */
    suspend operator fun invoke(tilesToEvict: Int) = dispatcherProvider.runCatchingOnDefault {
        // 1. Get total tiles in cache (current cache size)
        val totalTiles = tileRepository.getTotalCachedTiles().toInt()

        // Track cache eviction triggered event (before performing eviction)
        trackCacheEvictionTriggered(totalTiles, tilesToEvict)

        // A linked set keeps each route once, in first-seen order, even when many evicted tiles
        // belong to it, so each route is updated once.
        var bytesEvicted = 0L
        val routeIdsToUpdate = linkedSetOf<String>()

        // 2. Fetch the oldest tiles based on last access
        val oldestTiles = tileRepository.getOldestTiles(limit = tilesToEvict)

        // 3. For each oldest tile, process it for eviction
        var tilesCount = 0
        // tilesCount may end below tilesToEvict when fewer tiles are cached; the offset and
        // attributes use the real count.
        for (oldestTile in oldestTiles) {
            bytesEvicted += oldestTile.size

            // Get all routes associated with this tile
            val routeTileRefs = tileRepository.getRouteTilesByTileKey(oldestTile.tileKey)

            // All associations are removed before the tile, so no route is left pointing at a
            // deleted tile.
            for (routeTileRef in routeTileRefs) {
                routeIdsToUpdate.add(routeTileRef.routeId)

                // Delete the route-tile association
                tileRepository.deleteRouteTile(routeTileRef.routeId, oldestTile.tileKey)
            }

            // Delete the tile from database
            tileRepository.deleteTile(oldestTile.tileKey)
            // Counts tiles actually evicted, regardless of how many routes used each one.
            tilesCount++
        }

        // The eviction attributes are recorded after the loop, so a failure partway through
        // records none of them.
        performanceTracing.putAttribute("tiles_evicted", tilesCount.toLong())
        performanceTracing.putAttribute("bytes_freed", bytesEvicted)

        // 4. Get affected routes and update their offsets
        val updatedRoutes = routeIdsToUpdate.mapNotNull { routeId ->
            routesRepository.getRouteById(routeId).first()?.let { route ->
                val updatedRoute = route.copy(
                    offset = maxOf(0, route.offset - tilesCount)
                )
                // Every affected route drops its offset by the total evicted count, not by how
                // many of its own tiles were removed, clamped at zero. Example: offset 30, 50
                // tiles evicted gives 0; offset 80 gives 30. Routes no longer found are skipped by
                // mapNotNull.
                routesRepository.updateRoute(updatedRoute)
                updatedRoute
            }
        }

        // 5. Performance tracking summary
        performanceTracing.putAttribute("routes_affected", updatedRoutes.size.toLong())

        // The returned list holds only routes that still exist, so it may be shorter than the set
        // of affected IDs.
        Logging2.instance.logDebug(TAG, "Evicted $tilesCount oldest tiles and updated ${updatedRoutes.size} routes, freed $bytesEvicted bytes")
        updatedRoutes
    }
}
