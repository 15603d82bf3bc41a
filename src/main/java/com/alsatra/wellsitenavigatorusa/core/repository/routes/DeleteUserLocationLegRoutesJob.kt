package com.alsatra.wellsitenavigatorusa.core.repository.routes

import androidx.room.util.performSuspending


/**
 * Deletes [userLocationLegRoutesDeleteCount] cached user-location leg routes.
 */
internal class DeleteUserLocationLegRoutesJob(
    private val owner: RoutesRepositoryImpl,
    private val userLocationLegRoutesDeleteCount: Int
) {
    suspend fun run() {
        // The count and selector 10 are passed together.
        val executor = coil3.request.a_2(userLocationLegRoutesDeleteCount, 10)
        // Shares userLocationLegRoutesCacheDao's database with the leg-route id deletion.
        performSuspending(this.owner.userLocationLegRoutesCacheDao.database, false, true, executor)
    }
}
