/*
 * Trims the LocalRoutesCache table by deleting a given number of rows with the oldest lastUsedAt
 * values, in one write on the routesCacheDao database.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.routes

import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.alsatra.wellsitenavigatorusa.core.database.daos.executeWrite


/**
 * Deletes [multiStopRoutesDeleteCount] cached multi-stop routes.
 */
internal class DeleteMultiStopRoutesJob(
    private val owner: RoutesRepositoryImpl,
    private val multiStopRoutesDeleteCount: Int
) {
    /**
     * With a count of 3, the three rows with the smallest lastUsedAt are removed; a count of 0
     * removes none.
     */
    suspend fun run() {
        // Deletes the count least recently used routes.
        val executor: (SQLiteConnection) -> Unit = { connection ->
            executeWrite(connection, "DELETE FROM LocalRoutesCache WHERE id IN (SELECT id FROM LocalRoutesCache ORDER BY lastUsedAt ASC LIMIT ?)", listOf(multiStopRoutesDeleteCount))
        }
        performSuspending(this.owner.routesCacheDao.database, false, true, executor)
    }
}
