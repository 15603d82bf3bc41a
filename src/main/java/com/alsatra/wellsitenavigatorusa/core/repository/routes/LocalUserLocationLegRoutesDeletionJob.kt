/*
 * Deletes a list of ids from LocalUserLocationLegRoutesCache with one statement sized to the list,
 * run in a transaction on the userLocationLegRoutesCacheDao database.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.routes

import com.alsatra.wellsitenavigatorusa.core.database.daos.StatementBatchInvoker
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending

/**
 * Deletes the given ids from the LocalUserLocationLegRoutesCache table.
 */
internal class LocalUserLocationLegRoutesDeletionJob(
    private val owner: RoutesRepositoryImpl,
    private val routeIds: List<Int>
) {
    suspend fun run() {
        val builder = StringBuilder()
        builder.append("DELETE FROM LocalUserLocationLegRoutesCache WHERE id IN (")
        // Writes one comma-separated placeholder per id, so two ids give "IN (?,?)" and an empty
        // list leaves the parentheses empty.
        appendPlaceholders(builder, routeIds.size)
        builder.append(")")
        val sql = builder.toString()
        // Build and execute an explicit batched delete statement.
        val executor = StatementBatchInvoker(sql, routeIds, 11)
        // The ids go to the invoker together with the SQL, and performSuspending calls that
        // invoker with a writable connection.
        performSuspending(this.owner.userLocationLegRoutesCacheDao.database, false, true, executor)
    }
}
