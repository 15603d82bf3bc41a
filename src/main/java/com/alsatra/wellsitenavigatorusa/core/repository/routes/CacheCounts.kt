package com.alsatra.wellsitenavigatorusa.core.repository.routes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import models.CacheCounts

/**
 * If any count throws, the enclosing scope cancels the other two and the exception surfaces from
 * await. The routes cache feeds multiStopCount and the user-location-leg cache feeds tripLegCount.
 */
private suspend fun CoroutineScope.cacheCounts(repository: RoutesRepositoryImpl): CacheCounts {
    // All three counts are started before any of them is awaited, so they run concurrently.
    val routesCount = async { repository.routesCacheDao.countRoutes() }
    val userLocationLegCount = async { repository.userLocationLegRoutesCacheDao.countRoutes() }
    val singleStopCount = async { repository.singleStopRoutesCacheDao.countRoutes() }
    return CacheCounts(
        multiStopCount = routesCount.await(),
        tripLegCount = userLocationLegCount.await(),
        singleStopCount = singleStopCount.await()
    )
}
