package com.alsatra.wellsitenavigatorusa.core.repository.routes

/**
 * Counts the cached multi-stop routes.
 */
internal class CountMultiStopRoutesJob(
    private val owner: RoutesRepositoryImpl
) {
    /**
     * The result comes straight from countRoutes on routesCacheDao.
     */
    suspend fun run(): Int {
        // Count the stored multi-stop routes.
        return this.owner.routesCacheDao.countRoutes()
    }
}
