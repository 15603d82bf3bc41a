/*
 * Trims LocalSingleStopRoutesCache by deleting a given number of its least recently used rows
 * through the singleStopRoutesCacheDao database.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.routes

import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.alsatra.wellsitenavigatorusa.core.database.daos.executeWrite


/**
 * Deletes [singleStopRoutesDeleteCount] cached single-stop routes.
 */
internal class DeleteSingleStopRoutesJob(
    private val owner: RoutesRepositoryImpl,
    private val singleStopRoutesDeleteCount: Int
) {
    suspend fun run() {
        // Deletes the count least recently used routes.
        val executor: (SQLiteConnection) -> Unit = { connection ->
            executeWrite(connection, "DELETE FROM LocalSingleStopRoutesCache WHERE id IN (SELECT id FROM LocalSingleStopRoutesCache ORDER BY lastUsedAt ASC LIMIT ?)", listOf(singleStopRoutesDeleteCount))
        }
        // The false and true flags ask for a writable connection inside a transaction, so the
        // subquery and the delete run against the same table state.
        performSuspending(this.owner.singleStopRoutesCacheDao.database, false, true, executor)
    }
}
