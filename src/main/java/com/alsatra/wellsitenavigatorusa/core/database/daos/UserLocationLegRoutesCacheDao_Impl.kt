/*
 * Reads and writes cached route legs in the LocalUserLocationLegRoutesCache table, running each
 * operation through Room's performSuspending with read-only and transaction flags. Entity inserts
 * and deletes go through EntityWriteFunction and the two adapters held here, and lookups by id go
 * through RouteLookupFunction. Other queries and statements are plain SQL run by queryRows, or by
 * executeWrite via the private write helper. Eviction goes by lastUsedAt, oldest first, either by
 * count or by expiry time. Download status is stored as text and converted by the companion
 * functions.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos

import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import kotlinx.coroutines.flow.Flow
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteCacheDownloadStatus
import app.cache.local.LocalUserLocationLegRoutesCache

class UserLocationLegRoutesCacheDao_Impl(val database: RoomDatabase) : RouteCacheLookup {
    /**
     * EntityWriteFunction calls these adapters: the insertion adapter for mode 0 and the deletion
     * adapter for any other mode.
     */
    val insertionAdapter =
        RouteEntityInsertionAdapter(this, 8)
    val deletionAdapter = DaoUpdateDeleteAdapter(7)

    /**
     * Runs as a write inside a transaction; saveRouteDeletingLeastRecentlyUsed also calls it
     * within its own outer transaction.
     */
    suspend fun insert(route: LocalUserLocationLegRoutesCache): Unit =
        performSuspending(
            db = database,
            isReadOnly = false,
            inTransaction = true,
            block = EntityWriteFunction(this, route, 0),
        )

    suspend fun deleteRoute(route: LocalUserLocationLegRoutesCache) =
        performSuspending(db = database, isReadOnly = false, inTransaction = true, block = EntityWriteFunction(this, route, 1))

    /**
     * Mode 2 selects the full-row branch of RouteLookupFunction. The cast is needed because the
     * function object returns Any?.
     */
    override suspend fun getById(routeId: Int): LocalUserLocationLegRoutesCache? =
        performSuspending(db = database, isReadOnly = true, inTransaction = false, block = RouteLookupFunction(routeId, this, 2)) as LocalUserLocationLegRoutesCache?

    suspend fun getDownloadStatus(routeId: Int): LocalRouteCacheDownloadStatus? =
        performSuspending(db = database, isReadOnly = true, inTransaction = false, block = RouteLookupFunction(routeId, this, 0)) as LocalRouteCacheDownloadStatus?

    override suspend fun getByGeneratedId(generatedId: String): LocalUserLocationLegRoutesCache? =
        performSuspending(database, true, false) { connection ->
            queryRows(connection, "SELECT id FROM LocalUserLocationLegRoutesCache WHERE generatedId = ?", listOf(generatedId)) { it.getLong(0).toInt() }.firstOrNull()
        }?.let { getById(it) }

    /** The ids of the [limit] least recently used routes, oldest first. */
    suspend fun getOldestRouteIds(limit: Int): List<Int> =
        performSuspending(db = database, isReadOnly = true, inTransaction = false) { connection ->
            queryRows(connection, "SELECT id FROM LocalUserLocationLegRoutesCache ORDER BY lastUsedAt ASC LIMIT ?", listOf(limit)) { it.getLong(0).toInt() }
        }

    /**
     * The ids are picked in a subquery because the DELETE itself carries no ORDER BY or LIMIT. A
     * limit of 3 removes the three rows with the smallest lastUsedAt.
     */
    suspend fun deleteOldestRoutes(limit: Int): Unit =
        write("DELETE FROM LocalUserLocationLegRoutesCache WHERE id IN (SELECT id FROM LocalUserLocationLegRoutesCache ORDER BY lastUsedAt ASC LIMIT ?)", limit)

    /**
     * Arguments bind in order, so lastUsedAt fills the first placeholder and routeId the second.
     */
    override suspend fun updateLastUsedAt(routeId: Int, lastUsedAt: Long): Unit =
        write("UPDATE LocalUserLocationLegRoutesCache SET lastUsedAt = ? WHERE id = ?", lastUsedAt, routeId)

    /** Marks the cached leg of [routeId] as a route that starts with the way from the user's location to its first stop. */
    suspend fun updateStartingFromUserLocation(routeId: Int): Unit =
        write("UPDATE LocalUserLocationLegRoutesCache SET hasRouteToFirstStop = 1 WHERE id = ?", routeId)

    /**
     * COUNT(*) always yields exactly one row, so single() does not throw here.
     */
    suspend fun countRoutes(): Int = performSuspending(db = database, isReadOnly = true, inTransaction = false) { connection ->
        queryRows(connection, "SELECT COUNT(*) FROM LocalUserLocationLegRoutesCache", emptyList()) { it.getLong(0).toInt() }.single()
    }

    /** The ids among [ids] that are cached. */
    suspend fun getExistingIds(ids: List<Int>): List<Int> =
        performSuspending(database, true, false) { connection ->
            val sql = StringBuilder("SELECT id FROM LocalUserLocationLegRoutesCache WHERE id IN (")
            // There is one placeholder per id, so ids 3, 5 and 9 give IN (?,?,?) and bind in list
            // order.
            appendPlaceholders(sql, ids.size)
            sql.append(")")
            queryRows(connection, sql.toString(), ids) { it.getLong(0).toInt() }
        }

    /** The ids of routes last used before [expiryTimestamp]. */
    suspend fun getExpiredIds(expiryTimestamp: Long): List<Int> =
        performSuspending(database, true, false) { connection ->
            queryRows(connection, "SELECT id FROM LocalUserLocationLegRoutesCache WHERE lastUsedAt < ?", listOf(expiryTimestamp)) { it.getLong(0).toInt() }
        }

    /**
     * The comparison is strict, so a route last used exactly at expiryTimestamp is kept.
     */
    suspend fun deleteExpired(expiryTimestamp: Long): Unit =
        write("DELETE FROM LocalUserLocationLegRoutesCache WHERE lastUsedAt < ?", expiryTimestamp)

    /** The download status of the cached leg of [routeId], as it changes; null while it is not cached. */
    fun observeByRouteId(routeId: Int): Flow<LocalRouteCacheDownloadStatus?> =
        createFlow(database, false, arrayOf("LocalUserLocationLegRoutesCache")) { connection -> RouteLookupFunction(routeId, this, 1).invoke(connection) as LocalRouteCacheDownloadStatus? }

    /**
     * The insert and the eviction run in one transaction, so the count, the choice of victim and
     * the deletes all see the new row.
     */
    suspend fun saveRouteDeletingLeastRecentlyUsed(route: LocalUserLocationLegRoutesCache, cacheLimit: Int): Unit =
        performInTransactionSuspending(database) {
            insert(route)
            // While over the limit, the least recently used route other than this one goes.
            while (countRoutes() > cacheLimit) {
                // The new route is excluded from the choice, so once it is the only row left the
                // query finds nothing and the loop stops. With a cacheLimit of 0, every other
                // route is deleted and the new one is kept. With a limit of 2 and three rows after
                // the insert, one pass deletes the oldest other row.
                val oldest = performSuspending(database, true, false) { connection ->
                    queryRows(connection, "SELECT id FROM LocalUserLocationLegRoutesCache WHERE id != ? ORDER BY lastUsedAt ASC LIMIT 1", listOf(route.id)) { it.getLong(0).toInt() }.firstOrNull()
                } ?: break
                write("DELETE FROM LocalUserLocationLegRoutesCache WHERE id = ?", oldest)
            }
        }

    /**
     * Each call runs as a write with inTransaction set. The vararg becomes a list in the order the
     * placeholders appear.
     */
    private suspend fun write(sql: String, vararg arguments: Any) {
        performSuspending(database, false, true) { connection -> executeWrite(connection, sql, arguments.toList()) }
    }

    companion object {
        /**
         * These two functions must stay mirror images: the text statusToString produces is what
         * statusFromString expects to read back from downloadStaus.
         */
        fun statusToString(status: LocalRouteCacheDownloadStatus): String = when (status) {
            LocalRouteCacheDownloadStatus.NOT_DOWNLOADED -> {
                "NOT_DOWNLOADED"
            }

            LocalRouteCacheDownloadStatus.DOWNLOADED -> {
                "DOWNLOADED"
            }

            LocalRouteCacheDownloadStatus.PARTIALLY_DOWNLOADED -> {
                "PARTIALLY_DOWNLOADED"
            }
        }

        fun statusFromString(value: String): LocalRouteCacheDownloadStatus = when (value) {
            "NOT_DOWNLOADED" -> {
                LocalRouteCacheDownloadStatus.NOT_DOWNLOADED
            }

            "DOWNLOADED" -> {
                LocalRouteCacheDownloadStatus.DOWNLOADED
            }

            "PARTIALLY_DOWNLOADED" -> {
                LocalRouteCacheDownloadStatus.PARTIALLY_DOWNLOADED
            }

            else -> {
                // Unknown stored text throws, and the exception propagates out of whichever lookup
                // read the row.
                throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
            }
        }
    }
}
