/*
 * Holds stateless conversions for the tile cache. It projects a latitude and longitude to Web
 * Mercator tile indices, and it translates download records, per-type summaries and cached tiles
 * between the database entity enums and the domain enums. Every function sits in the companion
 * object, so callers use them without an instance, as RouteToTileCoordinatesConverter does for
 * each coordinate. Each enum translation is an exhaustive when, so adding a constant to a matched
 * entity enum stops compilation until it is mapped.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.tile

import app.cache.local.LocalRouteTilesDownload
import app.cache.local.LocalTile
import app.cache.local.LocalTileTypeDownloadSummary
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalDownloadFailureReason
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteTilesDownloadStatus
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteTilesDownloadType
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalTileType
import com.alsatra.wellsitenavigatorusa.domain_model.tile.DownloadFailureReason
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadStatus
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadType
import com.alsatra.wellsitenavigatorusa.domain_model.tile.TileType
import com.alsatra.wellsitenavigatorusa.domain_model.tile.CachedTile
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteDownload
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTileDescriptor
import com.alsatra.wellsitenavigatorusa.domain_model.tile.TileCoordinate
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan

class TileCoordinateMapper {

    companion object {

        // Web Mercator tile indices of the given position at the given zoom level
        fun toTileCoordinate(
            lat: Double,
            lon: Double,
            zoom: Int,
            tileType: TileType
        ): TileCoordinate {
            // n is the number of tiles along each axis at this zoom, 2^zoom: for example 4096 at
            // zoom 12.
            val n = 2.0.pow(zoom)

            // Longitude -180..180 maps linearly onto 0..n before flooring: lon 0 at zoom 1 gives
            // floor(0.5 * 2) = 1, and lon -180 gives 0.
            val x = floor((lon + 180.0) / 360.0 * n).toInt()
            // Mercator y uses ln(tan φ + 1/cos φ), and the index is 0 at the north edge and grows
            // southward: lat 0 at zoom 1 gives ln(1) = 0, so floor((1 - 0) * 2 / 2) = 1.
            val y = floor((1.0 - ln(tan(Math.toRadians(lat)) + 1.0 / cos(Math.toRadians(lat))) / PI) * n / 2).toInt()

            return TileCoordinate(
                tileX = x,
                tileY = y,
                zoom = zoom,
                tileType = tileType
            )
        }

        /**
         * Converts a stored download row to the domain model field by field, and a null list of
         * per-type summaries or a null failure reason stays null.
         */
        internal fun toRouteTilesDownload(localRouteTilesDownload: LocalRouteTilesDownload): RouteDownload {
            return RouteDownload(
                routeId = localRouteTilesDownload.routeId,
                progress = localRouteTilesDownload.progress,
                status = when (localRouteTilesDownload.status) {
                    LocalRouteTilesDownloadStatus.QUEUED -> RouteTilesDownloadStatus.QUEUED
                    LocalRouteTilesDownloadStatus.DOWNLOADING -> RouteTilesDownloadStatus.DOWNLOADING
                    LocalRouteTilesDownloadStatus.DOWNLOADED -> RouteTilesDownloadStatus.DOWNLOADED
                    LocalRouteTilesDownloadStatus.FAILED -> RouteTilesDownloadStatus.FAILED
                    LocalRouteTilesDownloadStatus.PARTIALLY_DOWNLOADED -> RouteTilesDownloadStatus.PARTIALLY_DOWNLOADED
                    LocalRouteTilesDownloadStatus.PAUSED -> RouteTilesDownloadStatus.PAUSED
                },
                type = when (localRouteTilesDownload.type) {
                    LocalRouteTilesDownloadType.DOWNLOAD -> RouteTilesDownloadType.DOWNLOAD
                    LocalRouteTilesDownloadType.UPDATE -> RouteTilesDownloadType.UPDATE
                    LocalRouteTilesDownloadType.REROUTE -> RouteTilesDownloadType.REROUTE
                },
                tileTypeDownloadResults = localRouteTilesDownload.tileTypeDownloadResults?.map { it: LocalTileTypeDownloadSummary ->
                    RouteTileDescriptor(
                        tileType = toTileType(it.tileType),
                        totalTiles = it.totalTiles,
                        downloadedTiles = it.downloadedTiles
                    )
                },
                failureReason = localRouteTilesDownload.failureReason?.let {
                    when (it) {
                        LocalDownloadFailureReason.UNKNOWN -> DownloadFailureReason.UNKNOWN
                        LocalDownloadFailureReason.OUT_OF_STORAGE -> DownloadFailureReason.OUT_OF_STORAGE
                        LocalDownloadFailureReason.NETWORK_ERROR -> DownloadFailureReason.NETWORK_ERROR
                    }
                }
            )
        }

        /**
         * Copies coordinates, payload, size and timestamps unchanged and translates only the type
         * enum.
         */
        internal fun toTile(localTile: LocalTile): CachedTile {
            return CachedTile(
                tileId = localTile.tileId,
                z = localTile.z,
                x = localTile.x,
                y = localTile.y,
                type = when (localTile.type) {
                    LocalTileType.VECTOR -> TileType.VECTOR
                    LocalTileType.SATELLITE -> TileType.SATELLITE
                    LocalTileType.SENTINEL -> TileType.SENTINEL
                },
                tile = localTile.tile,
                fileSizeKbs = localTile.fileSizeKbs,
                ttl = localTile.ttl,
                createdAt = localTile.createdAt,
                updatedAt = localTile.updatedAt,
                lastAccessedAt = localTile.lastAccessedAt
            )
        }

        /**
         * The reverse of toTile over a whole list, in the same order; an empty list gives an empty
         * list.
         */
        internal fun toLocalTiles(tiles: List<CachedTile>): List<LocalTile> {
            return tiles.map { tile ->
                LocalTile(
                    tileId = tile.tileId,
                    z = tile.z,
                    x = tile.x,
                    y = tile.y,
                    type = when (tile.type) {
                        TileType.VECTOR -> LocalTileType.VECTOR
                        TileType.SATELLITE -> LocalTileType.SATELLITE
                        TileType.SENTINEL -> LocalTileType.SENTINEL
                    },
                    tile = tile.tile,
                    fileSizeKbs = tile.fileSizeKbs,
                    ttl = tile.ttl,
                    createdAt = tile.createdAt,
                    updatedAt = tile.updatedAt,
                    lastAccessedAt = tile.lastAccessedAt
                )
            }
        }

        /**
         * Used by toRouteTilesDownload for the per-type summaries, while toTile repeats the same
         * when inline.
         */
        private fun toTileType(localTileType: LocalTileType): TileType {
            return when (localTileType) {
                LocalTileType.VECTOR -> TileType.VECTOR
                LocalTileType.SATELLITE -> TileType.SATELLITE
                LocalTileType.SENTINEL -> TileType.SENTINEL
            }
        }
    }
}
