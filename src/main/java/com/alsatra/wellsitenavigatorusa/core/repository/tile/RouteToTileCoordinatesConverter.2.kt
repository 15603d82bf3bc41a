/*
 * Turns a route into batched tile download requests on the default dispatcher. For each of three
 * tile types and each configured zoom level, it finds the tiles covering the route and converts
 * them to tile coordinates concurrently. It then merges all the coordinates without duplicates,
 * splits them with splitToGroupsOf(500), and wraps each group with its start and end tiles.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.tile

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.domain_model.tile.TileType
import app.cache.RemoteConfigProvider
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import logging.AppLog
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownload
import app.route.model.Route

class RouteToTileCoordinatesConverter @Inject constructor(
    private val remoteConfigProvider: RemoteConfigProvider,
    private val tileCoordinateCalculator: TileCoordinateMapper,
    private val tileRadiusCalculator: TileUtils,
    private val dispatcherProvider: DefaultDispatcherProvider,
){
    private val logger = AppLog.instance

    suspend fun convert(route: Route): List<RouteTilesDownload> = withContext(dispatcherProvider.defaultDispatcher){
        val tileTypes = listOf(
            TileType.VECTOR,
            TileType.SATELLITE,
            TileType.SENTINEL,
        )
        // The zoom level entries are merged with combineListsUnique through reduce, which throws
        // on an empty list, so the config must supply at least one entry.
        val zoomLevels = remoteConfigProvider.getZoomLevels()
        // Per-type results are merged by the outer reduce. That reduce cannot meet an empty list,
        // because tileTypes always holds three entries.
        tileTypes.map { type ->
            val zoomList = zoomLevels.reduce { acc, zoomLevel ->
                combineListsUnique(acc, zoomLevel)
            }
            // For each zoom in the merged range, TileUtils gives the radius. The per-zoom
            // coordinate lists are folded from an empty list, which drops duplicates.
            zoomList.zoomLevelsRange.map { zoom ->
                val radius = tileRadiusCalculator.calculateRadiusForZoom(zoom.toLong())
                val tiles = calcRouteCalibratedTiles(type, 2, route, radius, remoteConfigProvider.getLiveData(), remoteConfigProvider.getMaximumTilesInARoute(), logger)
                withContext(dispatcherProvider.defaultDispatcher){
                    // One async conversion starts for each tile before any is awaited. Awaiting in
                    // list order keeps the output in tile order.
                    tiles.map { tile ->
                        async { tileCoordinateCalculator.run { toTileCoordinate(tile.x, tile.y, tile.z.toLong(), type) }}
                    }.map { it.await() }
                }
            }.fold(listOf<TileCoordinate>()) { acc, tiles -> acc.combineWithoutDuplicates(tiles)}
        }.reduce{ acc, tiles -> acc.combineWithoutDuplicates(tiles)}
            .splitToGroupsOf(500)
            .map { coordinates ->
                val (start, end) = getStartEndRouteTiles(coordinates)
                // Each batch gets its own start and end from getStartEndRouteTiles.
                RouteTilesDownload(
                    start = start,
                    end = end,
                    tiles = coordinates
                )
            }
    }
}
