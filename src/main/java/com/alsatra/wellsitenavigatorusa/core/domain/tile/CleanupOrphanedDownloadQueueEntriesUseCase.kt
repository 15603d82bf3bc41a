package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RouteListener
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RoutesRepositoryImpl
import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadStatus
import logging.AppLog as Logger
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault

class CleanupOrphanedDownloadQueueEntriesUseCase(
    private val tileRepository: TileRepositoryImpl,
    private val routesRepository: RouteListener,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {
    /**
     * Cleans up download queue entries for routes that no longer exist in the cached routes table.
     *
     * For routes that no longer exist in the cache, we delete their queue entries.
     */
    suspend operator fun invoke(): AppResult<Unit> = dispatcherProvider.runCatchingOnDefault {
        Logger.logInfo(
            TAG,
            "invoke: Starting cleanup of orphaned download queue entries",
        )

        // Step 1: Get all route IDs from the download queue that have been downloaded/partially downloaded
        val routesInDownloadQueue = tileRepository.getRouteIdsByDownloadStatuses(
            statuses = completedStatuses
        )

        // Only routes with completed-type download statuses are examined; queue entries in other
        // statuses are left untouched by this cleanup.
        if (routesInDownloadQueue.isEmpty()) {
            Logger.logInfo(
                TAG,
                "invoke: No downloaded/partially downloaded routes in queue, no cleanup needed",
            )
            return@runCatchingOnDefault AppResult.Success(Unit)
        }

        // Step 2: Convert String route IDs to Int for querying cached routes
        val routeIdsToCheck = routesInDownloadQueue.mapNotNull { routeIdString ->
            routeIdString.toIntOrNull()
        }

        if (routeIdsToCheck.isEmpty()) {
            Logger.logInfo(
                TAG,
                "invoke: No valid route IDs to check, skipping cleanup",
            )
            return@runCatchingOnDefault AppResult.Success(Unit)
        }

        // Step 3: Query cached routes to see which routes still exist
        val existingRouteIds = (routesRepository as RoutesRepositoryImpl)
            .getExistingCachedRouteIds(ArrayList(routeIdsToCheck))
            .toSet()

        // Step 4: Find orphaned route IDs (in download queue but not in cached routes)
        val orphanedRouteIds = routeIdsToCheck
            .filter { it !in existingRouteIds }
            .map { it.toString() }

        if (orphanedRouteIds.isEmpty()) {
            Logger.logInfo(
                TAG,
                "invoke: No orphaned download queue entries found",
            )
            return@runCatchingOnDefault AppResult.Success(Unit)
        }

        Logger.logInfo(
            TAG,
            "invoke: Found ${orphanedRouteIds.size} orphaned download queue entries, deleting...",
        )

        // Step 5: Delete the orphaned download queue entries
        tileRepository.deleteRouteTilesDownloads(routeIds = orphanedRouteIds)
        // Both the download rows and the route-to-tile mappings are removed for the same IDs, so
        // no mapping is left pointing at a deleted queue entry.
        tileRepository.deleteRouteToTileMappingsByRouteIds(routeIds = orphanedRouteIds)

        Logger.logInfo(
            TAG,
            "invoke: Successfully deleted ${orphanedRouteIds.size} orphaned download queue entries",
        )

        AppResult.Success(Unit)
    }

    private companion object {
        const val TAG = "CleanupOrphanedDownloadQueueEntriesUseCase"

        /**
         * Only finished downloads are candidates for cleanup, so queued, in-progress, paused and
         * failed entries are never removed here.
         */
        private val completedStatuses = listOf(
            RouteTilesDownloadStatus.DOWNLOADED,
            RouteTilesDownloadStatus.PARTIALLY_DOWNLOADED,
        )
    }
}
