/*
 * Returns, as integers and unchanged, the ids that userLocationLegRoutesCacheDao.getExpiredIds
 * yields for the given expiry timestamp.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.routes

internal suspend fun RoutesRepositoryImpl.userLocationLegIdsToDelete(userLocationLegRoutesExpiryTimestamp: Long): List<Int> =
    userLocationLegRoutesCacheDao.getExpiredIds(userLocationLegRoutesExpiryTimestamp)
