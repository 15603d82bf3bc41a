/*
 * Returns, as strings, the site ids that singleStopRoutesCacheDao.getExpiredSiteIds yields for the
 * given expiry timestamp.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.routes

internal suspend fun RoutesRepositoryImpl.singleStopIdsToDelete(singleStopRoutesExpiryTimestamp: Long): List<String> =
    singleStopRoutesCacheDao.getExpiredSiteIds(singleStopRoutesExpiryTimestamp)
