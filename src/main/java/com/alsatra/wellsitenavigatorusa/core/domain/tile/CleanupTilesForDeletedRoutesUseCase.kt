/*
 * Removes stored tile data for routes that have been deleted. Tiles the repository reports as
 * unique to those routes are deleted first, then every route-to-tile mapping for the routes is
 * removed whether or not any unique tiles were found. All the work runs through
 * runCatchingOnDefault and ends in Success(Unit).
 */
package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import logging.AppLog as Logger
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault

class CleanupTilesForDeletedRoutesUseCase(
    private val tileRepository: TileRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {
    /**
     * The ids are used as Longs for the tile lookup and as strings for the mapping deletion.
     */
    suspend fun cleanupTilesForDeletedRoutes(deletedRouteIds: List<Long>): AppResult<Unit> =
        dispatcherProvider.runCatchingOnDefault {
            // An empty list returns Success at once, with no repository call made.
            if (deletedRouteIds.isEmpty()) {
                Logger.logInfo(
                    TAG,
                    "invoke: No deleted route IDs provided, skipping cleanup",
                )
                return@runCatchingOnDefault AppResult.Success(Unit)
            }

            Logger.logInfo(
                TAG,
                "invoke: Cleaning up tiles for ${deletedRouteIds.size} deleted routes",
            )

            // Find the tiles used only by the deleted routes
            val tilesUniqueToDeletedRoutes =
                tileRepository.getTilesUniqueToRoutes(
                    routeIds = deletedRouteIds,
                )

            // Delete the tiles BEFORE routes to Tile mappings are deleted
            if (tilesUniqueToDeletedRoutes.isNotEmpty()) {
                Logger.logInfo(
                    TAG,
                    "invoke: Deleting ${tilesUniqueToDeletedRoutes.size} exclusive tiles",
                )
                // Only tiles in the lookup result are deleted; any other tile stays stored, though
                // its mappings to these routes are still removed below.
                tileRepository.deleteTiles(tiles = tilesUniqueToDeletedRoutes)
            } else {
                Logger.logInfo(
                    TAG,
                    "invoke: No exclusive tiles found for deleted routes",
                )
            }

            // Delete route-to-tile mappings for the deleted routes
            Logger.logInfo(
                TAG,
                "invoke: Deleting mappings for ${deletedRouteIds.size} routes",
            )

            // The mapping deletion takes string ids, so 42L becomes "42".
            val convertedRouteIds = deletedRouteIds.map { it.toString() }

            // Runs even when no exclusive tiles were found, so these routes lose every mapping
            // either way.
            tileRepository.deleteRouteToTileMappingsByRouteIds(convertedRouteIds)

            Logger.logInfo(
                TAG,
                "invoke: Tile cleanup completed successfully",
            )

            AppResult.Success(Unit)
        }

    private companion object {
        const val TAG = "CleanupTilesForDeletedRoutesUseCase"
    }
}
