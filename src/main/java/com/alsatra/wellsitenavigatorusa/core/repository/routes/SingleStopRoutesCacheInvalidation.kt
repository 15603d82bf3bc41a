/*
 * Hands the single-stop expiry timestamp straight to singleStopRoutesCacheDao.deleteExpired,
 * suspending until that call returns.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.routes

internal suspend fun RoutesRepositoryImpl.singleStopRoutesCacheInvalidation(singleStopRoutesExpiryTimestamp: Long) {
    singleStopRoutesCacheDao.deleteExpired(singleStopRoutesExpiryTimestamp)
}
