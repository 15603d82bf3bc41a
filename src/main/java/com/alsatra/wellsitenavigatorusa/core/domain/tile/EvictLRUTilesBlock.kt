/*
 * Frees tile storage by deleting up to a fixed number of least-recently-used tiles, then marks any
 * route left with missing tiles as PARTIALLY_DOWNLOADED. Data moves in order: count and select
 * tiles, find the affected route ids, delete inside a performance trace, check each route, and
 * record the eviction through the use case. Route ids are read before the delete, while the
 * selected tiles are still stored.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.repository.routes.RoutesRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteDownloadStatus
import com.alsatra.wellsitenavigatorusa.logging.tracing.TraceMetric
import com.alsatra.wellsitenavigatorusa.logging.tracing.TraceName
import logging.AppLog as Logger
import app.util.holder.AppResult as Result

/**
 * Borrows its repositories, tracer and tracking call from the use case; the eviction count is
 * fixed when the block is built.
 */
class EvictLRUTilesBlock (
    private val useCase: EvictLRUTilesAndUpdateRoutesUseCase,
    private val tilesToEvict: Int
) {
    /**
     * Nothing here catches exceptions, so a repository error is thrown out of invoke rather than
     * returned as a failed Result.
     */
    suspend operator fun invoke(): Result<Unit> {
        // A zero or negative count returns success without calling any repository.
        if (tilesToEvict <= 0) {
            Logger.logDebug(
                tag = "EvictLRUTilesAndUpdateRoutesUseCase",
                message = "invoke: No tiles to evict (tilesToEvict: $tilesToEvict)"
            )
            return Result.Success(Unit)
        }

        Logger.logDebug(
            tag = "EvictLRUTilesAndUpdateRoutesUseCase",
            message = "invoke: Starting eviction of $tilesToEvict LRU tiles"
        )

        // Read before deletion, so the tracked total is the size before eviction, e.g. 500 tiles
        // with 50 evicted is reported as 500 and 50.
        val totalTiles = useCase.tileRepository.getTotalTileCount()

        // The list may be shorter than requested, so its size, not tilesToEvict, is used for
        // deletion, metrics and tracking.
        val tileIdsToEvict = useCase.tileRepository.getLeastRecentlyUsedTileIds(tilesToEvict)

        if (tileIdsToEvict.isEmpty()) {
            Logger.logDebug(
                tag = "EvictLRUTilesAndUpdateRoutesUseCase",
                message = "invoke: No tiles found to evict"
            )
            return Result.Success(Unit)
        }

        val affectedRouteIds = useCase.tileRepository.getRouteIdsAffectedByTiles(tileIdsToEvict)
        Logger.logDebug(
            tag = "EvictLRUTilesAndUpdateRoutesUseCase",
            message = "invoke: Found ${affectedRouteIds.size} routes affected by tile eviction"
        )

        // Only the delete is timed, using wall-clock milliseconds.
        useCase.performanceTracer.traceSuspend(TraceName.CACHE_EVICTION.value) { trace ->
            val startTime = System.currentTimeMillis()

            useCase.tileRepository.deleteTiles(tileIdsToEvict)

            val duration = System.currentTimeMillis() - startTime
            trace.setMetric(tileIdsToEvict.size.toLong(), TraceMetric.TILES_EVICTED.value)
            trace.setMetric(duration, TraceMetric.EVICTION_DURATION_MS.value)
            trace.setAttribute("eviction_strategy", "lru")
        }

        // Affected routes that still have all their tiles keep their current status and are not
        // counted.
        var markedRoutes = 0
        for (routeId in affectedRouteIds) {
            val missingTiles = useCase.tileRepository.getMissingTileCoordinatesForRoute(routeId)
            if (missingTiles.isNotEmpty()) {
                Logger.logDebug(
                    tag = "EvictLRUTilesAndUpdateRoutesUseCase",
                    message = "invoke: Route $routeId is missing ${missingTiles.size} tiles, marking as PARTIALLY_DOWNLOADED"
                )
                // For example, "42" takes the numeric update as 42L, while "abc-1" gives null and
                // takes the generated-id branch.
                val numericRouteId = routeId.toLongOrNull()
                // Route ids that are not numeric are updated by their string key
                if (numericRouteId != null) {
                    (useCase.routesRepository as RoutesRepositoryImpl).updateRouteDownloadStatus(
                        numericRouteId,
                        RouteDownloadStatus.PARTIALLY_DOWNLOADED
                    )
                } else {
                    (useCase.routesRepository as RoutesRepositoryImpl).updateRouteDownloadStatusByGeneratedId(
                        routeId,
                        RouteDownloadStatus.PARTIALLY_DOWNLOADED
                    )
                }
                markedRoutes++
            }
        }

        Logger.logDebug(
            tag = "EvictLRUTilesAndUpdateRoutesUseCase",
            message = "invoke: Eviction complete. Deleted ${tileIdsToEvict.size} tiles, " +
                    "marked $markedRoutes routes as PARTIALLY_DOWNLOADED"
        )

        // Runs only after every affected route has been checked.
        useCase.trackCacheEvictionTriggered(
            totalTiles,
            tileIdsToEvict.size
        )

        return Result.Success(Unit)
    }
}
