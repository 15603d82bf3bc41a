package com.alsatra.wellsitenavigatorusa.core.database.daos

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.cache.local.LocalRoutesCache
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteCacheDownloadStatus

/**
 * The multi-stop route cache (LocalRoutesCache): routes kept for offline use, oldest by lastUsedAt
 * first out when the cache is over its limit.
 */
class RoutesCacheDao_Impl(
    val database: RoomDatabase,
) {
    val insertionAdapter = RouteEntityInsertionAdapter(this, 5)

    val deletionAdapter = DaoUpdateDeleteAdapter(5)

    suspend fun countRoutes(): Int =
        performSuspending(database, true, false) { connection -> queryLongs(connection, "SELECT COUNT(*) FROM LocalRoutesCache").single().toInt() }

    /** The ids of the [limit] least recently used routes, oldest first. */
    suspend fun getOldestRouteIds(limit: Int): List<Int> =
        performSuspending(database, true, false) { connection ->
            queryLongs(connection, "SELECT id FROM LocalRoutesCache ORDER BY lastUsedAt ASC LIMIT ?", limit.toLong()).map { it.toInt() }
        }

    suspend fun deleteOldestRoutes(limit: Int) {
        execute("DELETE FROM LocalRoutesCache WHERE id IN (SELECT id FROM LocalRoutesCache ORDER BY lastUsedAt ASC LIMIT ?)", limit.toLong())
    }

    /** The ids of routes last used before [multiStopRoutesExpiryTimestamp]. */
    suspend fun multiStopIdsToDelete(multiStopRoutesExpiryTimestamp: Long): List<Int> =
        performSuspending(database, true, false) { connection ->
            queryLongs(connection, "SELECT id FROM LocalRoutesCache WHERE lastUsedAt < ?", multiStopRoutesExpiryTimestamp).map { it.toInt() }
        }

    suspend fun deleteExpiredRoutes(multiStopRoutesExpiryTimestamp: Long) {
        execute("DELETE FROM LocalRoutesCache WHERE lastUsedAt < ?", multiStopRoutesExpiryTimestamp)
    }

    /**
     * Saves the route and, while the cache holds more than [cacheLimit] routes, deletes the least
     * recently used one other than this route; all in one transaction.
     */
    suspend fun saveRouteDeletingLeastRecentlyUsed(route: LocalRoutesCache, cacheLimit: Int) {
        performInTransactionSuspending(database) {
            performSuspending(database, false, true) { connection ->
                insertionAdapter.insert(connection, route)
                while (queryLongs(connection, "SELECT COUNT(*) FROM LocalRoutesCache").single() > cacheLimit) {
                    val oldest = queryLongs(connection, "SELECT id FROM LocalRoutesCache WHERE id != ? ORDER BY lastUsedAt ASC LIMIT 1", route.id.toLong())
                        .firstOrNull() ?: break
                    connection.prepare("DELETE FROM LocalRoutesCache WHERE id = ?").use { statement ->
                        statement.bindLong(1, oldest)
                        statement.step()
                    }
                }
            }
        }
    }

    /** The download status of each cached route among [ids]; routes not cached are absent. */
    suspend fun getStatusesForIds(ids: List<Int>): Map<Int, LocalRouteCacheDownloadStatus> =
        performSuspending(database, true, false) { connection ->
            val sql = StringBuilder("SELECT id, downloadStaus FROM LocalRoutesCache WHERE id IN (")
            appendPlaceholders(sql, ids.size)
            sql.append(")")
            connection.prepare(sql.toString()).use { statement ->
                ids.forEachIndexed { index, id -> statement.bindLong(index + 1, id.toLong()) }
                val result = mutableMapOf<Int, LocalRouteCacheDownloadStatus>()
                while (statement.step()) result[statement.getLong(0).toInt()] = statusFromString(statement.getText(1))
                result
            }
        }

    private suspend fun execute(sql: String, argument: Long) {
        performSuspending(database, false, true) { connection ->
            connection.prepare(sql).use { statement ->
                statement.bindLong(1, argument)
                statement.step()
            }
        }
    }

    private fun queryLongs(connection: SQLiteConnection, sql: String, vararg arguments: Long): List<Long> =
        connection.prepare(sql).use { statement ->
            arguments.forEachIndexed { index, value -> statement.bindLong(index + 1, value) }
            val result = mutableListOf<Long>()
            while (statement.step()) result.add(statement.getLong(0))
            result
        }

    companion object {
        /** The text the downloadStaus column holds for each status. */
        fun downloadStatusToString(status: LocalRouteCacheDownloadStatus): String = UserLocationLegRoutesCacheDao_Impl.statusToString(status)

        fun statusFromString(value: String): LocalRouteCacheDownloadStatus = UserLocationLegRoutesCacheDao_Impl.statusFromString(value)
    }
}

/**
 * The name the database, the DAO factory and the repositories know the multi-stop route cache DAO
 * by.
 */
typealias RoutesCacheDaoImpl = RoutesCacheDao_Impl
