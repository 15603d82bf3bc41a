package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RouteRepository
import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import kotlinx.coroutines.flow.first
import result.ResultStatus

/**
 * UseCase for clearing all route tile downloads when user logs out.
 *
 * It:
 * 1. Finds all synced routes
 * 2. Gets all tiles associated with those routes
 * 3. Removes route-tile associations
 * 4. Deletes the tiles from the database
 *
 * Failures are caught by runCatchingOnDefault and returned as a failed result.
 *
 * @param tileRepository Repository for tile database operations
 * @param routesRepository Repository for routes database operations
 * @param dispatcherProvider Dispatcher provider for coroutine dispatch
 */
class ClearRouteTileDownloadsOnLogoutUseCase(
    private val tileRepository: TileRepositoryImpl,
    private val routesRepository: RouteRepository,
    private val dispatcherProvider: DefaultDispatcherProvider
) {

    /**
     * Clears all route tile downloads on the default dispatcher.
     * @return Result with (Boolean success, Long bytesDeleted)
     */
    suspend operator fun invoke(): ResultStatus<Pair<Boolean, Long>> =
        dispatcherProvider.runCatchingOnDefault {
            // 1. Get all routes and keep the synced ones
            val allRoutes = routesRepository.getAllRoutes().first()
            // Unsynced routes are skipped, so their tiles and associations survive logout.
            val syncedRoutes = allRoutes.filter { it.isSynced }
            var bytesDeleted = 0L

            // 2. For each synced route, remove its tiles and associations
            for (route in syncedRoutes) {
                // Unlike the cleanup use cases, this does not check whether another route shares
                // the tile; a tile used by several synced routes is deleted on the first of them.
                val routeTileRefs = tileRepository.getRouteTilesByRouteId(route.routeId)
                for (routeTile in routeTileRefs) {
                    // The tile is read before its association is removed so its size is still
                    // known for the byte count.
                    val tile = tileRepository.getTile(routeTile.tileKey)
                    tileRepository.deleteRouteTile(routeTile.routeId, routeTile.tileKey)
                    // A null tile means the association points to a tile already gone, such as one
                    // deleted via an earlier shared route; only the association is removed and no
                    // bytes are counted.
                    if (tile != null) {
                        bytesDeleted += tile.size
                        tileRepository.deleteTile(tile.tileKey)
                    }
                }
            }

            // The Boolean is always true here; failure is reported only through the failed result
            // from runCatchingOnDefault.
            Pair(true, bytesDeleted)
        }
}
