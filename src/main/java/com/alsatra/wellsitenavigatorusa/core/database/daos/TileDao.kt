/*
 * Stores map tiles in the LocalTile table, keyed by tileId, with a ttl for expiry and
 * lastAccessedAt for least-recently-used eviction. Writes go through performSuspending as writable
 * transactions, either via the upsert adapter or via execute, which binds numbers before texts.
 * Reads are read-only and map rows with queryTiles. IN lists are built by inList with one
 * placeholder per id, so each argument list must match the count passed to it. Tile types are
 * stored as their enum names and parsed back with tileTypeFromString.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.cache.local.LocalTile
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalTileType

class TileDao(
    val database: RoomDatabase,
) {

    /**
     * Tries the insertion adapter first and falls back to the update binder when the insert hits a
     * unique constraint conflict.
     */
    val tileAdapter = androidx.room.EntityUpsertAdapter<Any>(
        RouteEntityInsertionAdapter(this, 7),
        EntityUpdateBinder(this, 5)
    )

    suspend fun runTileUpdates(tileUpdates: ArrayList<*>) {
        performSuspending(database, false, true) { connection -> tileAdapter.upsert(connection, tileUpdates) }
    }

    /**
     * Copies the list into an ArrayList to match the parameter type of runTileUpdates.
     */
    suspend fun upsertTiles(tiles: List<LocalTile>) = runTileUpdates(ArrayList(tiles))

    fun toTileType(value: String): LocalTileType = tileTypeFromString(value)

    /** Tiles whose ttl has passed (ttl below the current Unix time in seconds). */
    suspend fun getExpiredTiles(): List<LocalTile> =
        performSuspending(database, true, false) { connection ->
            queryTiles(connection, "SELECT * FROM LocalTile WHERE ttl < strftime('%s', 'now')", emptyList())
        }

    /** The expired tiles among [ids], by the same expiry rule as getExpiredTiles. */
    suspend fun getExpiredTilesByIds(ids: List<String>): List<LocalTile> =
        performSuspending(database, true, false) { connection ->
            queryTiles(connection, inList("SELECT * FROM LocalTile WHERE ttl < strftime('%s', 'now') AND tileId IN (", ids.size), ids)
        }

    /** The tile [tileId] if it is stored and has not expired. */
    suspend fun nonExpiredTile(tileId: String): LocalTile? =
        performSuspending(database, true, false) { connection ->
            queryTiles(connection, "SELECT * FROM LocalTile WHERE tileId = ? AND ttl >= strftime('%s', 'now')", listOf(tileId)).firstOrNull()
        }

    /**
     * Yields 0 when the statement returns no row; the count is narrowed from Long to Int.
     */
    suspend fun getTotalTileCount(): Int =
        performSuspending(database, true, false) { connection ->
            connection.prepare("SELECT COUNT(*) FROM LocalTile").use { statement -> if (statement.step()) statement.getLong(0).toInt() else 0 }
        }

    /** The ids of the [limit] tiles accessed longest ago, oldest first. */
    suspend fun getLeastRecentlyUsedTileIds(limit: Int): List<String> =
        performSuspending(database, true, false) { connection ->
            connection.prepare("SELECT tileId FROM LocalTile ORDER BY lastAccessedAt ASC LIMIT ?").use { statement ->
                statement.bindLong(1, limit.toLong())
                val result = mutableListOf<String>()
                while (statement.step()) result.add(statement.getText(0))
                result
            }
        }

    /**
     * There are no number arguments, so the ids bind from index 1; for example, two ids give the
     * SQL 'DELETE FROM LocalTile WHERE tileId IN (?,?)'.
     */
    suspend fun deleteTilesById(ids: List<String>) {
        execute(inList("DELETE FROM LocalTile WHERE tileId IN (", ids.size), emptyList(), ids)
    }

    suspend fun updateLastAccessedAt(keys: List<String>, lastAccessedAt: Long) {
        // The timestamp binds to index 1 and the keys follow it; for example, keys [a, b] bind a
        // at 2 and b at 3.
        execute(inList("UPDATE LocalTile SET lastAccessedAt = ? WHERE tileId IN (", keys.size), listOf(lastAccessedAt), keys)
    }

    /** Touches every tile mapped to [routeId]. */
    suspend fun updateLastAccessedAtForRoute(lastAccessedAt: Long, routeId: String) {
        // Runs a RouteCacheUpdateAction built from the timestamp and route id in a writable
        // transaction.
        performSuspending(database, false, true, RouteCacheUpdateAction(lastAccessedAt, routeId, 2))
    }

    /**
     * Appends count comma-separated placeholders and the closing parenthesis; for example, count 3
     * turns '... IN (' into '... IN (?,?,?)'.
     */
    private fun inList(sqlStart: String, count: Int): String {
        val sql = StringBuilder(sqlStart)
        appendPlaceholders(sql, count)
        sql.append(")")
        return sql.toString()
    }

    /** Runs [sql] binding [numbers] first, then [texts]. */
    private suspend fun execute(sql: String, numbers: List<Long>, texts: List<String>) {
        performSuspending(database, false, true) { connection ->
            connection.prepare(sql).use { statement ->
                numbers.forEachIndexed { index, value -> statement.bindLong(index + 1, value) }
                // Text indexes are offset by numbers.size, so both lists share one 1-based
                // sequence of placeholders.
                texts.forEachIndexed { index, value -> statement.bindText(numbers.size + index + 1, value) }
                statement.step()
            }
        }
    }

    private fun queryTiles(connection: SQLiteConnection, sql: String, arguments: List<String>): List<LocalTile> =
        connection.prepare(sql).use { statement ->
            arguments.forEachIndexed { index, value -> statement.bindText(index + 1, value) }
            // Every argument binds as text. Column indexes are looked up once before stepping, so
            // each row is read by position; a missing column throws here.
            val tileId = getColumnIndexOrThrow(statement, "tileId")
            val z = getColumnIndexOrThrow(statement, "z")
            val x = getColumnIndexOrThrow(statement, "x")
            val y = getColumnIndexOrThrow(statement, "y")
            val type = getColumnIndexOrThrow(statement, "type")
            val tile = getColumnIndexOrThrow(statement, "tile")
            val fileSizeKbs = getColumnIndexOrThrow(statement, "fileSizeKbs")
            val ttl = getColumnIndexOrThrow(statement, "ttl")
            val createdAt = getColumnIndexOrThrow(statement, "createdAt")
            val updatedAt = getColumnIndexOrThrow(statement, "updatedAt")
            val lastAccessedAt = getColumnIndexOrThrow(statement, "lastAccessedAt")
            val result = ArrayList<LocalTile>()
            // Each row becomes a LocalTile; integer columns come back as Long and are narrowed to
            // Int, and an unknown type name throws from toTileType.
            while (statement.step()) {
                result.add(
                    LocalTile(
                        statement.getText(tileId), statement.getLong(z).toInt(), statement.getLong(x).toInt(),
                        statement.getLong(y).toInt(), toTileType(statement.getText(type)), statement.getBlob(tile),
                        statement.getLong(fileSizeKbs).toInt(), statement.getLong(ttl), statement.getLong(createdAt),
                        statement.getLong(updatedAt), statement.getLong(lastAccessedAt)
                    )
                )
            }
            result
        }

    companion object {
        /**
         * Maps each tile type to its enum name, the form that tileTypeFromString reads back.
         */
        fun tileTypeToString(
            value: TileDao,
            type: LocalTileType
        ): String {
            return when (type) {
                LocalTileType.VECTOR -> "VECTOR"
                LocalTileType.SATELLITE -> "SATELLITE"
                LocalTileType.SENTINEL -> "SENTINEL"
            }
        }

        /**
         * Any text other than the three names throws IllegalArgumentException, so a row with such
         * a type fails the whole query.
         */
        fun tileTypeFromString(value: String): LocalTileType {
            return when (value) {
                "VECTOR" -> LocalTileType.VECTOR
                "SATELLITE" -> LocalTileType.SATELLITE
                "SENTINEL" -> LocalTileType.SENTINEL
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
            }
        }
    }
}
