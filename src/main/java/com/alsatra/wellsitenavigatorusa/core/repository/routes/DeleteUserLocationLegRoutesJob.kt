/*
 * Trims LocalUserLocationLegRoutesCache by deleting a given number of rows with the oldest
 * lastUsedAt, in one transactional write on the userLocationLegRoutesCacheDao database.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.routes

import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.alsatra.wellsitenavigatorusa.core.database.daos.executeWrite


/**
 * Deletes [userLocationLegRoutesDeleteCount] cached user-location leg routes.
 */
internal class DeleteUserLocationLegRoutesJob(
    private val owner: RoutesRepositoryImpl,
    private val userLocationLegRoutesDeleteCount: Int
) {
    /**
     * SQLite treats a negative LIMIT as no limit, so a negative count deletes every row; a count
     * of 0 deletes nothing.
     */
    suspend fun run() {
        // Deletes the count least recently used routes.
        val executor: (SQLiteConnection) -> Unit = { connection ->
            executeWrite(connection, "DELETE FROM LocalUserLocationLegRoutesCache WHERE id IN (SELECT id FROM LocalUserLocationLegRoutesCache ORDER BY lastUsedAt ASC LIMIT ?)", listOf(userLocationLegRoutesDeleteCount))
        }
        performSuspending(this.owner.userLocationLegRoutesCacheDao.database, false, true, executor)
    }
}
