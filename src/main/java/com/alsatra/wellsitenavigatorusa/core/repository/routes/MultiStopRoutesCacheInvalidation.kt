/*
 * Passes the multi-stop expiry timestamp unchanged to routesCacheDao.deleteExpiredRoutes from the
 * repository.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.routes

internal suspend fun RoutesRepositoryImpl.multiStopRoutesCacheInvalidation(multiStopRoutesExpiryTimestamp: Long) {
    routesCacheDao.deleteExpiredRoutes(multiStopRoutesExpiryTimestamp)
}
