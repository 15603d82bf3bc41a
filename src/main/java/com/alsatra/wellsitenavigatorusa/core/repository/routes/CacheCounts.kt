package com.alsatra.wellsitenavigatorusa.core.repository.routes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * If any count throws, the enclosing scope cancels the other two and the exception surfaces from
 * await. The routes cache feeds multiStopRoutesCount and the user-location-leg cache feeds userLocationLegsCount.
 */
internal suspend fun CoroutineScope.cacheCounts(repository: RoutesRepositoryImpl): CacheCounts {
    // All three counts are started before any of them is awaited, so they run concurrently.
    val routesCount = async { repository.routesCacheDao.countRoutes() }
    val userLocationLegCount = async { repository.userLocationLegRoutesCacheDao.countRoutes() }
    val singleStopCount = async { repository.singleStopRoutesCacheDao.countRoutes() }
    return CacheCounts(
        multiStopRoutesCount = routesCount.await(),
        userLocationLegsCount = userLocationLegCount.await(),
        singleStopRoutesCount = singleStopCount.await()
    )
}

/** How many routes each route cache holds. */
data class CacheCounts(
    val multiStopRoutesCount: Int,
    val userLocationLegsCount: Int,
    val singleStopRoutesCount: Int,
)
