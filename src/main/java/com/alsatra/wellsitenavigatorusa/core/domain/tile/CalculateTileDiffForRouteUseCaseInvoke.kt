/*
 * Builds a tile Diffs for an edited route by comparing the tiles stored for its id with the tiles
 * derived fresh from the updated route, also passing a flag saying whether those new tiles differ
 * from local ones.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepository
import app.util.holder.AppResult
import app.route.model.Route
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault

class CalculateTileDiffForRouteUseCase(
    private val tileRepository: TileRepository,
    private val reverseGeocodingUseCase: ReverseGeocodingUseCase,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {
    suspend operator fun invoke(
        routeId: Long,
        updatedRoute: Route,
    ): AppResult<Diffs<Tile>> =
        dispatcherProvider.runCatchingOnDefault {
            // A route without route data yields a Failure before any repository or geocoding call
            // is made.
            if (updatedRoute.route == null) {
                return@runCatchingOnDefault AppResult.Failure("UpdatedRoute is null, cannot calculate tile diff")
            }

            val previousTiles = tileRepository.getTilesForRouteId(routeId)

            // The returned map's value lists are concatenated into one list, so a tile appearing
            // under two keys appears twice.
            val newTiles =
                reverseGeocodingUseCase.getTilesFromRoute(
                    route = updatedRoute.route!!,
                ).values.flatten()

            // hasLocalTileChanged runs first, as an argument, so its repository read happens
            // before the diff is built.
            val diff = findTileDiff(
                previousTiles = previousTiles,
                newTiles = newTiles,
                hasLocalTilesChanged =
                    hasLocalTileChanged(
                        tileRepository,
                        newTiles,
                    ),
            )

            AppResult.Success(diff)
        }
}
