package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import result.ResultStatus

/**
 * UseCase for deleting route tiles for the given routes.
 *
 * Deletes:
 * 1. Route-tile associations for the given routes
 * 2. Tiles no longer used by any other route
 *
 * Returns the total number of bytes freed.
 * Failures are caught by runCatchingOnDefault and returned as a failed result.
 *
 * @param tileRepository Repository for tile database operations
 * @param dispatcherProvider Dispatcher provider for coroutine dispatch
 */
class DeleteRouteTilesDownloadsByStatusesUseCase(
    private val tileRepository: TileRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider
) {

    /**
     * Deletes the tiles of the given routes on the default dispatcher.
     *
     * @param routeIds List of route IDs to delete tiles for
     * @return Result with bytes freed
     */
    suspend operator fun invoke(
        routeIds: List<String>
    ): ResultStatus<Long> {
        // No status filtering happens here despite the class name; the caller chooses which route
        // IDs to pass.
        return dispatcherProvider.runCatchingOnDefault {
            var totalBytesFreed = 0L

            routeIds.forEach { routeId ->
                // Get all tiles for this route
                val tilesForRoute = tileRepository.getTilesByRouteId(routeId)

                // The association for this route still exists during the check, so a size of 1
                // means this route alone uses the tile.
                tilesForRoute.forEach { tile ->
                    // Check if tile is used by other routes
                    val routesUsingTile = tileRepository.getRoutesUsingTile(tile.tileKey)

                    // Only delete if no other routes are using it
                    if (routesUsingTile.size <= 1) {
                        // Shared tiles contribute no bytes, since they stay on disk for the other
                        // routes.
                        totalBytesFreed += tile.size

                        // Delete tile
                        tileRepository.deleteTile(tile.tileKey)
                    }

                    // Delete route-tile association
                    tileRepository.deleteRouteTile(routeId, tile.tileKey)
                }
            }

            // An empty routeIds list returns 0 without touching the repository.
            totalBytesFreed
        }
    }
}
