/*
 * Asks the routes cache DAO for the IDs of multi-stop routes to delete, given an expiry timestamp,
 * and awaits the result.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.routes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * An exception from the DAO call surfaces from await and cancels the enclosing scope.
 */
internal suspend fun CoroutineScope.multiStopIdsToDelete(
    repository: RoutesRepositoryImpl,
    multiStopRoutesExpiryTimestamp: Long
): List<Int> =
    async { repository.routesCacheDao.multiStopIdsToDelete(multiStopRoutesExpiryTimestamp = multiStopRoutesExpiryTimestamp) }.await()
