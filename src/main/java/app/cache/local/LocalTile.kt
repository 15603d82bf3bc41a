/*
 * Holds one cached map tile at zoom z, column x and row y, with its bytes, type, size, ttl and
 * timestamps. Equality and hashing are written by hand because the tile bytes are an array.
 */
package app.cache.local

import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalTileType

data class LocalTile(
    val tileId: String,
    val z: Int,
    val x: Int,
    val y: Int,
    val type: LocalTileType,
    val tile: ByteArray,
    val fileSizeKbs: Int,
    val ttl: Long,
    val createdAt: Long,
    val updatedAt: Long,
    val lastAccessedAt: Long
) {
    /**
     * Compares tile by content, not by reference. createdAt, updatedAt and lastAccessedAt are not
     * compared, so copies differing only in those times are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LocalTile

        if (tileId != other.tileId) return false
        if (z != other.z) return false
        if (x != other.x) return false
        if (y != other.y) return false
        if (type != other.type) return false
        if (!tile.contentEquals(other.tile)) return false
        if (fileSizeKbs != other.fileSizeKbs) return false
        if (ttl != other.ttl) return false

        return true
    }

    /**
     * Hashes the same eight fields that equals compares, with tile hashed by content, so equal
     * tiles get equal hashes.
     */
    override fun hashCode(): Int {
        var result = tileId.hashCode()
        result = 31 * result + z
        result = 31 * result + x
        result = 31 * result + y
        result = 31 * result + type.hashCode()
        result = 31 * result + tile.contentHashCode()
        result = 31 * result + fileSizeKbs
        result = 31 * result + ttl.hashCode()
        return result
    }
}
