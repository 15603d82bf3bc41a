/*
 * Deletes a list of ids from LocalRoutesCache with one statement whose placeholder count matches
 * the list, run in a transaction on the routesCacheDao database.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.routes

import com.alsatra.wellsitenavigatorusa.core.database.daos.StatementBatchInvoker
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending

/**
 * Deletes the given ids from the LocalRoutesCache table.
 */
internal class LocalRoutesDeletionJob(
    private val owner: RoutesRepositoryImpl,
    private val routeIds: List<Int>
) {
    suspend fun run() {
        val builder = StringBuilder()
        builder.append("DELETE FROM LocalRoutesCache WHERE id IN (")
        // For three ids this builds "DELETE FROM LocalRoutesCache WHERE id IN (?,?,?)".
        appendPlaceholders(builder, routeIds.size)
        builder.append(")")
        val sql = builder.toString()
        // Build and execute an explicit batched delete statement.
        val executor = StatementBatchInvoker(sql, routeIds, 6)
        // Runs as a write inside a transaction.
        performSuspending(this.owner.routesCacheDao.database, false, true, executor)
    }
}
