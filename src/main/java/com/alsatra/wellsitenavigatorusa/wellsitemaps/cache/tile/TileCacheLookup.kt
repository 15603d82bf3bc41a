/*
 * Turns a tile URL into a cache key and returns the matching unexpired cached tile, or null.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.cache.tile

import app.tiles.TileMapper
import com.alsatra.wellsitenavigatorusa.domain_model.tile.CachedTile

/**
 * Cache-only lookup — no HTTP fetch on miss.
 */
internal suspend fun MapTileCachingHttpService.tileCacheLookup(uri: String): CachedTile? {
    val type = TileMapper.typeFromUrl(uri)
    val (zoomLevel, tileX, tileY) = TileMapper.parseTileCoordinates(uri, type)
    // Zoom 12, x 5, y 9 yields the type value followed by -12-5-9.
    val tileId = "${type.value}-$zoomLevel-$tileX-$tileY"
    return getNonExpiredTileUseCase(tileId).getOrNull()
}
