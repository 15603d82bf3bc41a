package com.alsatra.wellsitenavigatorusa.wellsitemaps.cache.tile

/**
 * Cache-only lookup — no HTTP fetch on miss.
 */
internal suspend fun MapTileCachingHttpService.tileCacheLookup(uri: String): CachedTile? {
    val type = tileMapper.typeFromUrl(uri)
    val (zoomLevel, tileX, tileY) = tileMapper.parseTileCoordinates(uri, type)
    // The id joins type value, zoom, x and y with dashes, so it must match the id format the cache
    // stores tiles under.
    val tileId = "${type.value}-$zoomLevel-$tileX-$tileY"
    return getNonExpiredTileUseCase(tileId).getOrNull()
}
