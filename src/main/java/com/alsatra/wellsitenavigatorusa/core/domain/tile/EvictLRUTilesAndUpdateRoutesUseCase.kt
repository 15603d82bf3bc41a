package com.alsatra.wellsitenavigatorusa.core.domain.tile

import analytics.tracking.AnalyticsTracker2 as WellsiteAnalytics
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RouteListener
import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvent
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvictionStrategy
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsPlatform
import com.alsatra.wellsitenavigatorusa.logging.tracing.WellsitePerformanceTracing as FirebasePerformanceHolder
import kotlinx.coroutines.flow.first
import com.alsatra.wellsitenavigatorusa.core.domain.tile.Logging2

/**
 * UseCase for evicting Least Recently Used (LRU) tiles when storage is full.
 *
 * Process (EvictLRUTilesBlock):
 * 1. Fetch the least recently used tile ids and the routes that use them
 * 2. Delete the tiles
 * 3. Mark affected routes that now miss tiles as partially downloaded
 * 4. Track the cache eviction event
 *
 * Failures are caught by runCatchingOnDefault and returned as a failed result.
 *
 * @param tileRepository Repository for tile database operations
 * @param routesRepository Repository for routes database operations
 * @param dispatcherProvider Dispatcher provider for coroutine dispatch
 */
class EvictLRUTilesAndUpdateRoutesUseCase(
    val tileRepository: TileRepositoryImpl,
    val routesRepository: RouteListener,
    private val dispatcherProvider: DefaultDispatcherProvider,
    private val getTileCacheLimitUseCase: GetTileCacheLimitUseCase,
    val performanceTracer: FirebasePerformanceHolder
) {

    companion object {
        private const val TAG = "EvictLRUTilesAndUpdateRoutesUseCase"
    }

    /**
     * Tracks cache eviction triggered event
     */
    suspend fun trackCacheEvictionTriggered(
        currentCacheSize: Int,
        tilesEvicted: Int
    ) {
        // Analytics failures are caught and logged so they never abort the eviction itself.
        try {
            // Converting the limit to Int truncates it if it exceeds Int range.
            val cacheLimit = getTileCacheLimitUseCase().toInt()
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
     * Evicts LRU tiles on the default dispatcher and marks the affected routes.
     *
     * @param tilesToEvict Number of tiles to evict from cache
     * @return Result with Unit or error message
     */
    suspend operator fun invoke(tilesToEvict: Int) = dispatcherProvider.runCatchingOnDefault {
        EvictLRUTilesBlock(this@EvictLRUTilesAndUpdateRoutesUseCase, tilesToEvict)()
    }
}
