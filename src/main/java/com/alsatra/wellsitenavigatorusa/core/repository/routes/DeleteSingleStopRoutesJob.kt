package com.alsatra.wellsitenavigatorusa.core.repository.routes

import androidx.room.util.performSuspending


/**
 * Deletes [singleStopRoutesDeleteCount] cached single-stop routes.
 */
internal class DeleteSingleStopRoutesJob(
    private val owner: RoutesRepositoryImpl,
    private val singleStopRoutesDeleteCount: Int
) {
    suspend fun run() {
        // The count and selector 8 are handed to the executor.
        val executor = coil3.request.a_2(singleStopRoutesDeleteCount, 8)
        // Runs on singleStopRoutesCacheDao's database.
        performSuspending(this.owner.singleStopRoutesCacheDao.database, false, true, executor)
    }
}
