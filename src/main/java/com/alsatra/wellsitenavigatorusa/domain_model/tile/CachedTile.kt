package com.alsatra.wellsitenavigatorusa.domain_model.tile

/**
 * One stored map tile with its image bytes, as the tile table's row holds it: id "type-zoom-x-y",
 * place, size in whole kilobytes, expiry (ttl) and the times it was written and last read.
 */
data class CachedTile(
    val tileId: String,
    val zoom: Int,
    val tileX: Int,
    val tileY: Int,
    val tileType: TileType,
    val tileData: ByteArray,
    val fileSizeKbs: Int,
    val ttl: Long,
    val createdAt: Long,
    val updatedAt: Long,
    val lastAccessedAt: Long,
) {
    // As the stored row: the timestamps are left out, and the bytes compare by content.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CachedTile) return false
        return tileId == other.tileId && zoom == other.zoom && tileX == other.tileX &&
            tileY == other.tileY && tileType == other.tileType &&
            tileData.contentEquals(other.tileData) && fileSizeKbs == other.fileSizeKbs && ttl == other.ttl
    }

    override fun hashCode(): Int {
        var result = tileId.hashCode()
        result = 31 * result + zoom
        result = 31 * result + tileX
        result = 31 * result + tileY
        result = 31 * result + tileType.hashCode()
        result = 31 * result + tileData.contentHashCode()
        result = 31 * result + fileSizeKbs
        result = 31 * result + ttl.hashCode()
        return result
    }
}

/** A tile just fetched, under the name the route download gives it. */
typealias DownloadedTile = CachedTile

/** A tile past its ttl, under the name the expired-tile refresh gives it. */
typealias ExpiredTile = CachedTile

/** The tile under the name the batch savers give it. */
typealias Tile = CachedTile

/** The tile under the name the expired-tile batch saver gives it. */
typealias TileDomainModel = CachedTile
