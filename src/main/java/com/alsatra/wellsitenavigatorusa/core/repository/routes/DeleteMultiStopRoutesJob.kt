package com.alsatra.wellsitenavigatorusa.core.repository.routes

import androidx.room.util.performSuspending


/**
 * Deletes [multiStopRoutesDeleteCount] cached multi-stop routes.
 */
internal class DeleteMultiStopRoutesJob(
    private val owner: RoutesRepositoryImpl,
    private val multiStopRoutesDeleteCount: Int
) {
    suspend fun run() {
        // Passes the count with selector 5.
        val executor = coil3.request.a_2(multiStopRoutesDeleteCount, 5)
        // Uses routesCacheDao's database, the same one as the LocalRoutesCache id deletion.
        performSuspending(this.owner.routesCacheDao.database, false, true, executor)
    }
}
