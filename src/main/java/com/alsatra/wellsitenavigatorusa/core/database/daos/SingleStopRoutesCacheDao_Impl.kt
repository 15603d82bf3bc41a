/*
 * Keeps a bounded cache of single-stop routes in the LocalSingleStopRoutesCache table, keyed by id
 * and aged by lastUsedAt. Reads run through performSuspending as read-only, and writes run as
 * writable transactions; queryRows and executeWrite do the statement work. Routes are evicted
 * either by count, oldest lastUsedAt first, or by expiry before a timestamp. Download status is
 * stored as the text of its enum name, written with statusToString.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos

import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import app.cache.local.LocalSingleStopRoutesCache
import androidx.room.util.getColumnIndexOrThrow
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteCacheDownloadStatus

class SingleStopRoutesCacheDao_Impl(
    val database: RoomDatabase,
) {

    val routeInsertAdapter = RouteEntityInsertionAdapter(this, 6)
    val routeDeleteAdapter = DaoUpdateDeleteAdapter(6)

    /**
     * COUNT(*) always yields exactly one row, so single() does not throw here; the Long is
     * narrowed to Int.
     */
    suspend fun countRoutes(): Int = performSuspending(database, true, false) { connection ->
        queryRows(connection, "SELECT COUNT(*) FROM LocalSingleStopRoutesCache", emptyList()) { it.getLong(0).toInt() }.single()
    }

    /**
     * Inserts the route, then in the same transaction deletes the least recently used other route
     * until at most cacheLimit remain; for example, a limit of 3 with 5 rows after the insert
     * deletes the two oldest. The new entity is excluded from the search, so it is never evicted.
     * The loop stops when no other row is left, so with a cacheLimit of 0 the new route still
     * stays.
     */
    suspend fun saveRouteDeletingLeastRecentlyUsed(entity: LocalSingleStopRoutesCache, cacheLimit: Int) {
        performInTransactionSuspending(database) {
            saveRoute(entity)
            while (countRoutes() > cacheLimit) {
                val oldest = performSuspending(database, true, false) { connection ->
                    queryRows(connection, "SELECT id FROM LocalSingleStopRoutesCache WHERE id != ? ORDER BY lastUsedAt ASC LIMIT 1", listOf(entity.id)) { it.getText(0) }.firstOrNull()
                } ?: break
                write("DELETE FROM LocalSingleStopRoutesCache WHERE id = ?", oldest)
            }
        }
    }

    suspend fun updateLastUsedAt(lastUsedAt: Long, routeId: String) {
        write("UPDATE LocalSingleStopRoutesCache SET lastUsedAt = ? WHERE id = ?", lastUsedAt, routeId)
    }

    /** The ids of the [limit] least recently used routes, oldest first. */
    suspend fun getOldestRoutes(limit: Int): List<String> =
        performSuspending(database, true, false) { connection ->
            queryRows(connection, "SELECT id FROM LocalSingleStopRoutesCache ORDER BY lastUsedAt ASC LIMIT ?", listOf(limit)) { it.getText(0) }
        }

    /**
     * Deletes the same rows that getOldestRoutes would return for this limit, in one statement
     * through a subquery.
     */
    suspend fun deleteOldestRoutes(limit: Int) =
        write("DELETE FROM LocalSingleStopRoutesCache WHERE id IN (SELECT id FROM LocalSingleStopRoutesCache ORDER BY lastUsedAt ASC LIMIT ?)", limit)

    /** The ids of routes last used before [expiryTimestamp]. */
    suspend fun getExpiredSiteIds(expiryTimestamp: Long): List<String> =
        performSuspending(database, true, false) { connection ->
            queryRows(connection, "SELECT id FROM LocalSingleStopRoutesCache WHERE lastUsedAt < ?", listOf(expiryTimestamp)) { it.getText(0) }
        }

    /**
     * The comparison is strict: a route whose lastUsedAt equals expiryTimestamp is kept, matching
     * getExpiredSiteIds.
     */
    suspend fun deleteExpired(expiryTimestamp: Long) =
        write("DELETE FROM LocalSingleStopRoutesCache WHERE lastUsedAt < ?", expiryTimestamp)

    /**
     * The column is spelled downloadStaus in the table, and the status is stored as its enum name.
     */
    suspend fun updateStatusByGeneratedId(status: LocalRouteCacheDownloadStatus, generatedId: String) =
        write("UPDATE LocalSingleStopRoutesCache SET downloadStaus = ? WHERE id = ?", statusToString(status), generatedId)

    /**
     * Returns null when no row has this id; a missing expected column throws from
     * getColumnIndexOrThrow.
     */
    suspend fun getByGeneratedId(id: String): LocalSingleStopRoutesCache? =
        performSuspending(database, true, false) { connection ->
            queryRows(connection, "SELECT * FROM LocalSingleStopRoutesCache WHERE id = ?", listOf(id)) { st ->
                LocalSingleStopRoutesCache(
                    id = st.getText(getColumnIndexOrThrow(st, "id")),
                    route = readLocalRoute(st),
                    lastUsedAt = st.getLong(getColumnIndexOrThrow(st, "lastUsedAt")),
                    downloadStaus = readDownloadStatus(st),
                )
            }.firstOrNull()
        }

    suspend fun deleteRoute(route: LocalSingleStopRoutesCache) {
        performSuspending(database, false, true) { connection -> routeDeleteAdapter.handle(connection, route) }
    }

    suspend fun saveRoute(route: LocalSingleStopRoutesCache) {
        performSuspending(database, false, true) { connection -> routeInsertAdapter.insert(connection, route) }
    }

    /**
     * The varargs are passed on as a list and bound in order to the placeholders of sql.
     */
    private suspend fun write(sql: String, vararg arguments: Any) {
        performSuspending(database, false, true) { connection -> executeWrite(connection, sql, arguments.toList()) }
    }

    companion object {

        /**
         * Inverse of statusToString; any other text, for example a lowercase name, throws
         * IllegalArgumentException.
         */
        fun statusFromString(value: String): LocalRouteCacheDownloadStatus {
            return when (value) {
                "NOT_DOWNLOADED" -> LocalRouteCacheDownloadStatus.NOT_DOWNLOADED
                "DOWNLOADED" -> LocalRouteCacheDownloadStatus.DOWNLOADED
                "PARTIALLY_DOWNLOADED" -> LocalRouteCacheDownloadStatus.PARTIALLY_DOWNLOADED
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
            }
        }

        fun statusToString(value: LocalRouteCacheDownloadStatus): String {
            return when (value) {
                LocalRouteCacheDownloadStatus.NOT_DOWNLOADED -> "NOT_DOWNLOADED"
                LocalRouteCacheDownloadStatus.DOWNLOADED -> "DOWNLOADED"
                LocalRouteCacheDownloadStatus.PARTIALLY_DOWNLOADED -> "PARTIALLY_DOWNLOADED"
            }
        }
    }
}
