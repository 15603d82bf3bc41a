/*
 * Works out which map tiles to cache for a route, grouped by tile type. Remote config decides
 * which types are enabled, which zoom levels to cover and the radius around stops. The route's
 * preview line and its stops are projected to tile indices with TileCoordinateMapper, and each
 * stop is widened to a circle of tiles by TileRadiusCalculator. Each enabled type is computed in
 * its own async child of a coroutineScope, so the call returns only when every type is done and
 * fails if any child throws.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.tile

import com.mapbox.geojson.LineString
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate
import com.alsatra.wellsitenavigatorusa.domain_model.tile.TileType
import app.cache.RemoteConfigReader
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import logging.AppLog
import app.route.model.Route
import com.alsatra.wellsitenavigatorusa.domain_model.tile.TileCoordinate

class RouteToTileCoordinatesConverter(
    private val remoteConfigProvider: RemoteConfigReader,
    private val tileRadiusCalculator: TileRadiusCalculator
) {

    /** Every tile type, as the download of a route asks for them. */
    suspend fun convert(route: Route): Map<TileType, List<TileCoordinate>> =
        convert(listOf(TileType.VECTOR, TileType.SATELLITE, TileType.SENTINEL), route)

    suspend fun convert(
        tileTypes: List<TileType>,
        route: Route
    ): Map<TileType, List<TileCoordinate>> = coroutineScope {
        // Keeps the requested order, and a type whose enabled flag reads false is dropped, so it
        // gets no key in the result map.
        val enabledTileTypes = tileTypes.filter {
            remoteConfigProvider.readBoolean(
                when (it) {
                    TileType.VECTOR -> RemoteConfigKey.CACHE_VECTOR_TILE_DOWNLOAD_ENABLED
                    TileType.SATELLITE -> RemoteConfigKey.CACHE_SATELLITE_TILE_DOWNLOAD_ENABLED
                    TileType.SENTINEL -> RemoteConfigKey.CACHE_SENTINEL_TILE_DOWNLOAD_ENABLED
                }
            )
        }
        // With nothing enabled, the result is an empty map rather than a map of empty lists, so
        // callers see no tile types at all.
        if (enabledTileTypes.isEmpty()) {
            AppLog.logWarning(
                tag = "RouteToTileCoordinatesConverter",
                message = "All tile types are disabled via remote config for route ${route.id}"
            )
            return@coroutineScope emptyMap()
        }

        // The preview is parsed as a GeoJSON LineString; a null, empty or unparsable preview
        // yields no route coordinates, and only the stop circles then add tiles.
        val routeCoordinates = route.preview?.takeIf { it.isNotEmpty() }?.let { preview ->
            try {
                LineString.fromJson(preview).coordinates().map {
                    Coordinate(
                        lat = it.latitude(),
                        lon = it.longitude()
                    )
                }
            } catch (e: Exception) {
                AppLog.logDebug(
                    tag = "RouteToTileCoordinatesConverter",
                    message = "Failed to parse route preview: ${e.message}"
                )
                emptyList()
            }
        } ?: emptyList()

        val stopCoordinates = route.stops.map { it.coordinate }
        // Read once, before the children start, and shared by every tile type and every stop.
        val radiusMeters =
            remoteConfigProvider.readDouble(RemoteConfigKey.CACHE_TILE_STOPS_RADIUS_METERS)

        enabledTileTypes
            .map { tileType ->
                async {
                    val minimumMaximumZoomsAndDefaultZoomLevels = when (tileType) {
                        TileType.VECTOR -> Triple(
                            RemoteConfigKey.CACHE_VECTOR_TILE_MINIMUM_ZOOM,
                            RemoteConfigKey.CACHE_VECTOR_TILE_MAXIMUM_ZOOM,
                            RemoteConfigKey.CACHE_VECTOR_TILE_DEFAULT_ZOOM_LEVELS
                        )
                        TileType.SATELLITE -> Triple(
                            RemoteConfigKey.CACHE_SATELLITE_TILE_MINIMUM_ZOOM,
                            RemoteConfigKey.CACHE_SATELLITE_TILE_MAXIMUM_ZOOM,
                            RemoteConfigKey.CACHE_SATELLITE_TILE_DEFAULT_ZOOM_LEVELS
                        )
                        TileType.SENTINEL -> Triple(
                            RemoteConfigKey.CACHE_SENTINEL_TILE_MINIMUM_ZOOM,
                            RemoteConfigKey.CACHE_SENTINEL_TILE_MAXIMUM_ZOOM,
                            RemoteConfigKey.CACHE_SENTINEL_TILE_DEFAULT_ZOOM_LEVELS
                        )
                    }
                    // Each tile type reads its own three keys, chosen by the Triple above, so
                    // types can cover different zoom ranges.
                    val minZoom = remoteConfigProvider.readInt(minimumMaximumZoomsAndDefaultZoomLevels.first)
                    val maxZoom = remoteConfigProvider.readInt(minimumMaximumZoomsAndDefaultZoomLevels.second)
                    // Extra zoom levels arrive as a comma-separated string, and entries that don't
                    // parse as integers are dropped: " 14, 16,x" gives [14, 16], and a blank
                    // string gives none.
                    val defaultZoomLevels = remoteConfigProvider.readString(minimumMaximumZoomsAndDefaultZoomLevels.third)
                        .let { if (it.isBlank()) emptyList() else it.split(",") }
                        .mapNotNull { it.trim().toIntOrNull() }

                    // Union of the min..max range and the extra levels, so duplicates collapse:
                    // min 10, max 12 and extras 12,15 give {10, 11, 12, 15}. If min is greater
                    // than max the range is empty and only the extras remain.
                    val zoomLevels = mutableSetOf<Int>().apply {
                        addAll((minZoom..maxZoom).toList())
                        addAll(defaultZoomLevels)
                    }

                    val tilesSet = mutableSetOf<TileCoordinate>()

                    for (zoom in zoomLevels.toList()) {
                        // Each vertex of the preview line adds the one tile it falls in at this
                        // zoom.
                        routeCoordinates.forEach { coordinate ->
                            val tile = TileCoordinateMapper.toTileCoordinate(coordinate.lat, coordinate.lon, zoom, tileType)
                            tilesSet += tile
                        }

                        stopCoordinates.forEach { stopCoordinate ->
                            val centerTile = TileCoordinateMapper.toTileCoordinate(
                                stopCoordinate.lat,
                                stopCoordinate.lon,
                                zoom,
                                tileType
                            )
                            // The stop's latitude is passed along with the radius in metres, and
                            // the calculator returns the tiles around the centre tile.
                            val circularTiles = tileRadiusCalculator.getCircularTileCoordinates(
                                centerTile = centerTile,
                                radiusMeters = radiusMeters,
                                latitude = stopCoordinate.lat
                            )
                            tilesSet += circularTiles
                        }
                    }

                    // The set drops tiles that both the route and the stop circles produce, and it
                    // keeps first-insertion order in the list.
                    tileType to tilesSet.toList()
                }
            }.awaitAll()
            .toMap()
    }
}
