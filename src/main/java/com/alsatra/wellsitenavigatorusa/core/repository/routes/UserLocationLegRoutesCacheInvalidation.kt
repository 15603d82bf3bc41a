/*
 * Hands the user-location-leg expiry timestamp straight to
 * userLocationLegRoutesCacheDao.deleteExpired, suspending until that call returns.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.routes

internal suspend fun RoutesRepositoryImpl.userLocationLegRoutesCacheInvalidation(userLocationLegRoutesExpiryTimestamp: Long) {
    userLocationLegRoutesCacheDao.deleteExpired(userLocationLegRoutesExpiryTimestamp)
}
