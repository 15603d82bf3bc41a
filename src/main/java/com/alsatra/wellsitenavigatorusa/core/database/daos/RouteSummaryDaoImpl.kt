/*
 * Implements RouteSummaryDao over a RoomDatabase for route summaries, folders and route-to-folder
 * mappings. Each write runs as a writable performSuspending call inside a transaction, using the
 * summary upsert adapter or a ListInsertAction. The combined insert wraps the interface's default
 * body in a single transaction. The one read returns every route id with its update time, oldest
 * first. The remaining functions convert download status and route type to and from their stored
 * text names, and throw on text they don't know.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos

import androidx.room.RoomDatabase
import androidx.room.EntityUpsertAdapter
import app.cache.local.LocalRouteFolder
import app.cache.local.LocalRouteIdAndUpdatedAt
import androidx.room.util.appendPlaceholders
import app.cache.local.LocalRouteSummary
import app.cache.local.LocalRouteToFolderMapping
import app.cache.local.RouteSummariesAndFolders
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteCacheDownloadStatus
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteType
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending

class RouteSummaryDaoImpl(
    val database: RoomDatabase
) : RouteSummaryDao {

    /**
     * Used by upsertRouteSummaries: each summary is inserted, or updated when a row with the same
     * key already exists.
     */
    val summaryAdapter = EntityUpsertAdapter<Any>(RouteEntityInsertionAdapter(this, 2), EntityUpdateBinder(this, 2))

    val downloadStatusAdapter = EntityUpsertAdapter<Any>(DaoInsertionAdapter(1), DaoUpdateDeleteAdapter(1))

    val routeTypeAdapter = EntityUpsertAdapter<Any>(DaoInsertionAdapter(2), DaoUpdateDeleteAdapter(2))

    /**
     * Because everything runs in one transaction, an exception part way through rolls back every
     * write made by this call.
     */
    override suspend fun insertRouteSummariesAndFolders(routeSummariesAndFolders: RouteSummariesAndFolders) {
        // The whole insert runs in one transaction with this DAO and the data, so summaries and folders
        // are written by one block rather than by separate calls here.
        performInTransactionSuspending(database) { super.insertRouteSummariesAndFolders(routeSummariesAndFolders) }
    }

    override suspend fun upsertRouteSummaries(localRouteSummaries: List<LocalRouteSummary>) {
        performSuspending(database, false, true) { connection -> summaryAdapter.upsert(connection, localRouteSummaries) }
    }

    override suspend fun upsertFolders(localFolders: List<LocalRouteFolder>) {
        // Folders and mappings share the same action class and are told apart by the last
        // argument, 0 here and 1 below; each list is copied into an ArrayList before it is passed
        // on.
        performSuspending(database, false, true, ListInsertAction(this, ArrayList(localFolders), 0))
    }

    override suspend fun upsertRouteToFolderMappings(localRouteToFolderMappings: List<LocalRouteToFolderMapping>) {
        performSuspending(database, false, true, ListInsertAction(this, ArrayList(localRouteToFolderMappings), 1))
    }

    override suspend fun getAllRouteIdsAndUpdatedAtAsc(): List<LocalRouteIdAndUpdatedAt> =
        performSuspending(database, true, false) { connection ->
            val _stmt = connection.prepare("\n            SELECT updatedAt, id FROM LocalRouteSummary\n            ORDER BY updatedAt ASC\n        ")
            try {
                val _result = mutableListOf<LocalRouteIdAndUpdatedAt>()
                while (_stmt.step()) {
                    // The constructor takes id first, whatever the column order.
                    _result.add(LocalRouteIdAndUpdatedAt(_stmt.getLong(1), _stmt.getLong(0)))
                }
                _result
            } finally {
                _stmt.close()
            }
        }

    override suspend fun deleteRouteSummaries(routeIds: List<Long>) {
        // The statement gets one placeholder per id, so three ids give DELETE FROM
        // LocalRouteSummary WHERE id IN (?,?,?).
        val _sql = StringBuilder("DELETE FROM LocalRouteSummary WHERE id IN (")
        appendPlaceholders(_sql, routeIds.size)
        _sql.append(")")
        performSuspending(database, false, true) { connection ->
            val _stmt = connection.prepare(_sql.toString())
            try {
                // Parameters are 1-based, so the id at list index 0 binds to the first
                // placeholder.
                routeIds.forEachIndexed { index, id -> _stmt.bindLong(index + 1, id) }
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Matching is exact and case-sensitive, so text such as downloaded, or an empty string, throws
     * IllegalArgumentException.
     */
    fun toDownloadStatus(value: String): LocalRouteCacheDownloadStatus {
        return when (value) {
            "NOT_DOWNLOADED" -> LocalRouteCacheDownloadStatus.NOT_DOWNLOADED
            "PARTIALLY_DOWNLOADED" -> LocalRouteCacheDownloadStatus.PARTIALLY_DOWNLOADED
            "DOWNLOADED" -> LocalRouteCacheDownloadStatus.DOWNLOADED
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
        }
    }

    fun toRouteType(value: String): LocalRouteType {
        return when (value) {
            "RECORDED" -> LocalRouteType.RECORDED
            "DYNAMIC" -> LocalRouteType.DYNAMIC
            "DISPATCHED" -> LocalRouteType.DISPATCHED
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
        }
    }

    /**
     * The when has no else branch, so adding a LocalRouteType constant stops this compiling until
     * the new constant is handled. The strings mirror toRouteType, so converting a type to text
     * and back returns the same constant.
     */
    fun fromRouteType(routeType: LocalRouteType): String {
        return when (routeType) {
            LocalRouteType.RECORDED -> "RECORDED"
            LocalRouteType.DYNAMIC -> "DYNAMIC"
            LocalRouteType.DISPATCHED -> "DISPATCHED"
        }
    }
}

/** The name the generated code gave this DAO; the lambdas and row mappers beside it use it. */
typealias RouteListDao_Impl = RouteSummaryDaoImpl
