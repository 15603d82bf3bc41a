package com.alsatra.wellsitenavigatorusa.domain_model.tile

/**
 * One stored map tile, as the tile cache's row (app.cache.local.LocalTile) holds it: its id
 * "type-zoom-x-y", place, type, image bytes and size, expiry and times.
 */
class CachedTile(
    val tileId: String,
    val z: Int,
    val x: Int,
    val y: Int,
    val type: TileType,
    val tile: ByteArray,
    val fileSizeKbs: Int,
    val ttl: Long,
    val createdAt: Long,
    val updatedAt: Long,
    val lastAccessedAt: Long
)

/** A tile just fetched, under the name the route download gives it. */
typealias DownloadedTile = CachedTile

/** A tile past its ttl, under the name the expired-tile refresh gives it. */
typealias ExpiredTile = CachedTile

/** The tile under the name the batch savers give it. */
typealias Tile = CachedTile

/** The tile under the name the expired-tile batch saver gives it. */
typealias TileDomainModel = CachedTile
