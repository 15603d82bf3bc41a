package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import com.alsatra.wellsitenavigatorusa.core.domain.tile.Logging2
import result.ResultStatus

/**
 * UseCase for cleaning up tiles associated with deleted routes.
 *
 * This use case handles the logic of:
 * 1. Finding tiles associated with deleted routes
 * 2. Checking which tiles are still used by other routes (shared tiles)
 * 3. Removing exclusive tiles
 * 4. Removing route-tile associations
 * 5. Reporting bytes freed from cache
 *
 * Failures are caught by runCatchingOnDefault and returned as a failed result.
 *
 * @param tileRepository Repository for tile database operations
 * @param dispatcherProvider Dispatcher provider for coroutine dispatch
 */
class CleanupTilesForDeletedRoutesUseCase(
    private val tileRepository: TileRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider
) {

    companion object {
        private const val TAG = "CleanupTilesForDeletedRoutesUseCase"
    }

    /**
     * Cleans up tiles associated with deleted routes on the default dispatcher.
     * Finds tiles that aren't used by other routes and removes them.
     *
     * @param deletedRouteIds List of route IDs that were deleted
     * @return Result with number of bytes freed from disk
     */
    suspend operator fun invoke(deletedRouteIds: List<String>): ResultStatus<Long> =
        dispatcherProvider.runCatchingOnDefault {
            var bytesFreed = 0L
            // Route IDs are processed one at a time with no deduplication; a repeated ID finds its
            // associations already removed on the second pass, so it frees nothing more.
            deletedRouteIds.forEach { routeId ->
                // Get all tiles for this deleted route
                val tilesForRoute = tileRepository.getTilesByRouteId(routeId)

                // The association for this route is still present when the count is taken, so a
                // count of 1 means this route is the only user; 2 or more means the tile is shared
                // and is kept.
                tilesForRoute.forEach { tile ->
                    // Check if tile is used by other routes
                    val routesUsingTile = tileRepository.getRoutesUsingTile(tile.tileKey)

                    // Only delete if tile is not used by any other route
                    if (routesUsingTile.size <= 1) {
                        // Only bytes of tiles actually deleted are counted, so shared tiles add
                        // nothing. Example: tiles of 8000 and 12000 bytes, one shared, gives 8000
                        // or 12000, never 20000.
                        bytesFreed += tile.size // Track bytes freed from disk

                        // Delete the tile
                        tileRepository.deleteTile(tile.tileKey)
                    }

                    // Delete the route-tile association
                    tileRepository.deleteRouteTile(routeId, tile.tileKey)
                }
            }

            // Logged only on success; an exception in the loop skips this line, and work already
            // done on earlier routes is not rolled back.
            Logging2.instance.logDebug(TAG, "Cleaned up tiles for deleted routes: $bytesFreed bytes freed")
            bytesFreed
        }
}
