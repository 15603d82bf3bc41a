package com.alsatra.wellsitenavigatorusa.core.repository.tile

import com.alsatra.wellsitenavigatorusa.domain_model.tile.CachedTile
import com.alsatra.wellsitenavigatorusa.domain_model.tile.DownloadFailureReason
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteDownload
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadStatus
import com.alsatra.wellsitenavigatorusa.domain_model.tile.TileCoordinate
import com.alsatra.wellsitenavigatorusa.domain_model.tile.TileDescriptorCounts
import com.alsatra.wellsitenavigatorusa.domain_model.tile.TileType

/**
 * The offline map tiles of routes: the stored tiles, which tiles each route needs, and each
 * route's download record.
 */
interface TileRepository {
    /** The route's tiles that are not stored yet. */
    suspend fun getPendingTiles(routeId: String): List<TileCoordinate>

    /** Every tile the route is mapped to. */
    suspend fun getTilesForRouteId(routeId: Long): List<TileCoordinate>

    suspend fun getRouteTileCount(routeId: String): Int

    suspend fun getRouteIdWithDownloadStatus(routeId: String): RouteDownload?

    suspend fun deleteRouteToTilesMapping(routeId: String)

    suspend fun insertRouteToTilesMapping(routeId: String, routesToTileIds: List<TileCoordinate>)

    suspend fun updateTilesLastAccessed(lastAccessedAt: Long, routeId: String)

    suspend fun downloadTile(tile: TileCoordinate): CachedTile?

    /**
     * Downloads [tiles] of one type, handing each downloaded tile to [onTileDownloaded]; the counts
     * are the tiles asked for and those that came back.
     */
    suspend fun downloadTiles(
        tileType: TileType,
        tiles: List<TileCoordinate>,
        onTileDownloaded: suspend (CachedTile) -> Unit
    ): TileDescriptorCounts

    suspend fun saveTiles(tiles: List<CachedTile>)

    suspend fun upsertTiles(tiles: List<CachedTile>)

    suspend fun updateProgress(progress: Int, routeId: String)

    suspend fun updateRouteDownloadStatus(routeId: String, status: RouteTilesDownloadStatus)

    suspend fun updateDownloadStatusWithFailureReason(
        routeId: String,
        status: RouteTilesDownloadStatus,
        failureReason: DownloadFailureReason
    )
}
