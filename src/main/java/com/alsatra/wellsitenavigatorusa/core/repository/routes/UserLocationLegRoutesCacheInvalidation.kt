package com.alsatra.wellsitenavigatorusa.core.repository.routes

/**
 * Uses the same cutoff as the id query, so the ids read just before are the rows removed.
 */
private suspend fun RoutesRepositoryImpl.userLocationLegRoutesCacheInvalidation(userLocationLegRoutesExpiryTimestamp: Long) {
    userLocationLegRoutesCacheDao.deleteExpired(userLocationLegRoutesExpiryTimestamp)
}
