/*
 * Carries out the tile download statements on the LocalRouteTilesDownload table through Room's
 * performSuspending and createFlow helpers, with hand-built SQL. Writes run as non-read-only calls
 * inside a transaction, and reads run read-only outside one. Status and failure reason values are
 * turned into their stored names through RouteTilesDownloadDao before binding, so every WHERE
 * compares text. Most writes go through the private update helper, which reads SQLite's changes()
 * on the same connection to return a row count. Flows re-query whenever the table is invalidated.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos

import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.Flow
import app.cache.local.LocalRouteTilesDownload
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalDownloadFailureReason
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteTilesDownloadStatus

/**
 * Runs the [RouteTilesDownloadDao] statements; a download is upserted by its routeId, and the
 * statuses are stored by the names of the DAO's companion.
 */
class RouteTilesDownloadDao_Impl(
    val database: RoomDatabase,
) : RouteTilesDownloadDao, RouteDownloadInsertDao {
    /**
     * The upsert inserts a row and turns a conflicting insert into an update, so saving an
     * existing download replaces its row instead of failing.
     */
    val upsertAdapter = EntityUpsertAdapter<Any>(RouteEntityInsertionAdapter(this, 4), EntityUpdateBinder(this, 4))

    /**
     * Runs the interface's default body inside one transaction, so its statements commit together
     * or not at all.
     */
    override suspend fun updateStatusInTransaction(status: LocalRouteTilesDownloadStatus) {
        performInTransactionSuspending(database) { super<RouteTilesDownloadDao>.updateStatusInTransaction(status) }
    }

    /**
     * A write inside a transaction, so a conflict that becomes an update stays atomic.
     */
    override suspend fun insert(routeTileDownload: LocalRouteTilesDownload) {
        performSuspending(database, false, true) { connection -> upsertAdapter.upsert(connection, routeTileDownload) }
    }

    /**
     * The whole list is upserted in one transaction; a failure part-way leaves none of it written.
     */
    override suspend fun upsertAll(entities: List<LocalRouteTilesDownload>) {
        performSuspending(database, false, true) { connection -> upsertAdapter.upsert(connection, entities) }
    }

    /**
     * Replacement is bound first because it fills SET, and target second for WHERE. Example:
     * target DOWNLOADING, replacement PAUSED turns every DOWNLOADING row into PAUSED and returns
     * how many changed.
     */
    override suspend fun updateWithStatus(
        targetStatus: LocalRouteTilesDownloadStatus,
        replacementStatus: LocalRouteTilesDownloadStatus
    ): Int = update(
        "UPDATE LocalRouteTilesDownload SET status = ? WHERE status = ?",
        listOf(RouteTilesDownloadDao.statusName(replacementStatus), RouteTilesDownloadDao.statusName(targetStatus))
    )

    /**
     * Same statement as updateWithStatus with the roles fixed; returns the number of rows moved
     * back to queued.
     */
    override suspend fun resetStuckDownloadingToQueued(
        downloadingStatus: LocalRouteTilesDownloadStatus,
        queuedStatus: LocalRouteTilesDownloadStatus,
    ): Int = update(
        "UPDATE LocalRouteTilesDownload SET status = ? WHERE status = ?",
        listOf(RouteTilesDownloadDao.statusName(queuedStatus), RouteTilesDownloadDao.statusName(downloadingStatus))
    )

    /**
     * Read-only and outside a transaction; the query action builds the single download for
     * routeId.
     */
    override suspend fun getRouteTileDownload(routeId: String): LocalRouteTilesDownload? =
        performSuspending(database, true, false, RouteDownloadQueryAction(routeId, this, 0))

    /**
     * The flow emits again after any write to LocalRouteTilesDownload, even one for a different
     * routeId.
     */
    override fun observeRouteTileDownload(routeId: String): Flow<LocalRouteTilesDownload?> =
        createFlow(database, false, arrayOf("LocalRouteTilesDownload")) { connection -> RouteDownloadQueryAction(routeId, this, 1).invoke(connection) }

    /** Each download is read through the single-download query, in routeId order. */
    override fun observeAllRouteTileDownloads(): Flow<List<LocalRouteTilesDownload>> =
        createFlow(database, false, arrayOf("LocalRouteTilesDownload")) { connection ->
            val routeIds = connection.prepare("SELECT routeId FROM LocalRouteTilesDownload ORDER BY routeId").use { statement ->
                val result = mutableListOf<String>()
                // Column 0 is routeId, the only selected column.
                while (statement.step()) result.add(statement.getText(0))
                // Ids are collected first so that each download can then be read with the same
                // per-id query.
                result
            }
            // Ids for which the per-id query gives null are left out, so the list can be shorter
            // than routeIds.
            routeIds.mapNotNull { RouteDownloadQueryAction(it, this, 1).invoke(connection) }
        }

    /**
     * Delegates with a one-element list, so both counts share one query.
     */
    override suspend fun countByStatus(status: LocalRouteTilesDownloadStatus): Int = countByStatuses(listOf(status))

    /**
     * COUNT(*) always returns exactly one row, so single() holds; its text is parsed to Int. An
     * empty status list counts 0.
     */
    override suspend fun countByStatuses(statuses: List<LocalRouteTilesDownloadStatus>): Int =
        performSuspending(database, true, false) { connection ->
            queryTexts(connection, "SELECT COUNT(*) FROM LocalRouteTilesDownload WHERE status IN (", statuses.map(RouteTilesDownloadDao::statusName)).single().toInt()
        }

    /** Each matching download is read through the single-download query, in routeId order. */
    override suspend fun getRouteTilesDownloadsByStatuses(
        statuses: List<LocalRouteTilesDownloadStatus>
    ): List<LocalRouteTilesDownload> = getRouteIdsByStatuses(statuses).mapNotNull { getRouteTileDownload(it) }

    /**
     * One text placeholder per status name closes the IN list.
     */
    override suspend fun getRouteIdsByStatuses(statuses: List<LocalRouteTilesDownloadStatus>): List<String> =
        performSuspending(database, true, false) { connection ->
            queryTexts(connection, "SELECT routeId FROM LocalRouteTilesDownload WHERE status IN (", statuses.map(RouteTilesDownloadDao::statusName))
        }

    /**
     * With an empty exclusion list, NOT IN () matches every row, so all route ids come back.
     */
    override suspend fun getRouteIdsExceptStatuses(excludedStatuses: List<LocalRouteTilesDownloadStatus>): List<String> =
        performSuspending(database, true, false) { connection ->
            queryTexts(connection, "SELECT routeId FROM LocalRouteTilesDownload WHERE status NOT IN (", excludedStatuses.map(RouteTilesDownloadDao::statusName))
        }

    /**
     * Returns the number of rows whose type changed.
     */
    override suspend fun updateTypeByRouteIds(routeIds: List<String>, newType: String): Int {
        // newType must come before the ids in the argument list, matching the SET placeholder that
        // precedes the IN list.
        val sql = StringBuilder("UPDATE LocalRouteTilesDownload SET type = ? WHERE routeId IN (")
        // Example: two ids give "IN (?,?)" and the arguments [newType, id1, id2].
        appendPlaceholders(sql, routeIds.size)
        // Closes the IN list that the placeholders opened.
        sql.append(")")
        // Every value is bound as text, including newType.
        return update(sql.toString(), listOf(newType) + routeIds)
    }

    /**
     * The changed-row count from update is dropped here.
     */
    override suspend fun updateRouteTileDownloadStatus(routeId: String, status: LocalRouteTilesDownloadStatus) {
        // The status name is bound first, for SET, then routeId for WHERE.
        update("UPDATE LocalRouteTilesDownload SET status = ? WHERE routeId = ?", listOf(RouteTilesDownloadDao.statusName(status), routeId))
    }

    /**
     * Status and reason are written by one statement, so they never disagree on a row.
     */
    override suspend fun updateStatusWithFailureReason(routeId: String, status: LocalRouteTilesDownloadStatus, failureReason: LocalDownloadFailureReason) {
        // Bind order is status, then failureReason, then routeId, following the placeholders left
        // to right.
        update(
            "UPDATE LocalRouteTilesDownload SET status = ?, failureReason = ? WHERE routeId = ?",
            listOf(RouteTilesDownloadDao.statusName(status), RouteTilesDownloadDao.failureReasonName(failureReason), routeId)
        )
    }

    /**
     * Bypasses update because progress is bound as a number, while update binds only text; no row
     * count is read.
     */
    override suspend fun updateProgress(routeId: String, progress: Int) {
        performSuspending(database, false, true) { connection ->
            connection.prepare("UPDATE LocalRouteTilesDownload SET progress = ? WHERE routeId = ?").use { statement ->
                statement.bindLong(1, progress.toLong())
                // Placeholder 2 is the WHERE routeId.
                statement.bindText(2, routeId)
                // One step runs the UPDATE; a write yields no row to read.
                statement.step()
            }
        }
    }

    /**
     * Rows are matched by stored status name.
     */
    override suspend fun deleteRouteTilesDownloadsByStatuses(statuses: List<LocalRouteTilesDownloadStatus>) {
        update(inList("DELETE FROM LocalRouteTilesDownload WHERE status IN (", statuses.size), statuses.map(RouteTilesDownloadDao::statusName))
    }

    /**
     * Removes the download rows for these routes whatever their status.
     */
    override suspend fun deleteTilesByRouteIds(routeIds: List<String>) {
        update(inList("DELETE FROM LocalRouteTilesDownload WHERE routeId IN (", routeIds.size), routeIds)
    }

    /**
     * Builds sqlStart plus one comma-separated "?" per element and a closing parenthesis.
     */
    private fun inList(sqlStart: String, count: Int): String {
        // sqlStart must end with "IN (" for the result to be valid SQL.
        val sql = StringBuilder(sqlStart)
        // Example: count 3 appends "?,?,?".
        appendPlaceholders(sql, count)
        // Closes the IN list.
        sql.append(")")
        // Argument binding is left to the caller, in the same order as the placeholders.
        return sql.toString()
    }

    /** Runs the update and gives the number of rows it changed. */
    private suspend fun update(sql: String, arguments: List<String>): Int =
        performSuspending(database, false, true) { connection ->
            connection.prepare(sql).use { statement ->
                arguments.forEachIndexed { index, value -> statement.bindText(index + 1, value) }
                // A single step executes the write; its return value is ignored.
                statement.step()
            }
            // changes() reports rows touched by the last write on this connection, so it must run
            // on the same connection right after the write. It falls back to 0 if no row comes
            // back.
            connection.prepare("SELECT changes()").use { statement -> if (statement.step()) statement.getLong(0).toInt() else 0 }
        }

    /** Runs [sqlStart] with one placeholder per argument closing its IN list; the first column of each row as text. */
    private fun queryTexts(connection: SQLiteConnection, sqlStart: String, arguments: List<String>): List<String> {
        // sqlStart must end with an open IN parenthesis and hold no other placeholders, since
        // every argument is bound to the list.
        val sql = StringBuilder(sqlStart)
        // One placeholder per argument.
        appendPlaceholders(sql, arguments.size)
        // Closes the IN list.
        sql.append(")")
        // Arguments are bound as text from index 1, in list order.
        return connection.prepare(sql.toString()).use { statement ->
            arguments.forEachIndexed { index, value -> statement.bindText(index + 1, value) }
            // Rows are gathered in the order SQLite returns them.
            val result = mutableListOf<String>()
            // Only column 0 is read, and as text, which is why countByStatuses parses its COUNT
            // result.
            while (statement.step()) result.add(statement.getText(0))
            // An empty result gives an empty list, not null.
            result
        }
    }
}
