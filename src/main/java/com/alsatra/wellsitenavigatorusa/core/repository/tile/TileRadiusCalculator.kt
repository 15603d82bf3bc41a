package com.alsatra.wellsitenavigatorusa.core.repository.tile

import com.alsatra.wellsitenavigatorusa.domain_model.tile.TileCoordinate
import kotlin.math.PI
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.pow

/**
 * The tiles around a stop: every tile of the centre tile's zoom and type whose offset from the
 * centre lies within [radiusMeters], measured in tiles of that zoom at the stop's latitude.
 */
class TileRadiusCalculator {

    fun getCircularTileCoordinates(
        centerTile: TileCoordinate,
        radiusMeters: Double,
        latitude: Double
    ): List<TileCoordinate> {
        val tilesPerAxis = 2.0.pow(centerTile.zoom).toInt()
        // Ground width of one Web Mercator tile at this latitude and zoom.
        val tileSizeMeters = EARTH_CIRCUMFERENCE_METERS * cos(latitude * PI / 180.0) / tilesPerAxis
        if (radiusMeters <= 0.0 || tileSizeMeters <= 0.0) return listOf(centerTile)
        val radiusTiles = ceil(radiusMeters / tileSizeMeters).toInt()

        val tiles = mutableListOf<TileCoordinate>()
        for (dx in -radiusTiles..radiusTiles) {
            for (dy in -radiusTiles..radiusTiles) {
                if (dx * dx + dy * dy > radiusTiles * radiusTiles) continue
                val y = centerTile.tileY + dy
                if (y < 0 || y >= tilesPerAxis) continue
                // Columns wrap around the antimeridian.
                val x = Math.floorMod(centerTile.tileX + dx, tilesPerAxis)
                tiles += TileCoordinate(tileX = x, tileY = y, zoom = centerTile.zoom, tileType = centerTile.tileType)
            }
        }
        return tiles
    }

    private companion object {
        const val EARTH_CIRCUMFERENCE_METERS = 40_075_016.686
    }
}
