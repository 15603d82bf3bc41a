package com.alsatra.wellsitenavigatorusa.core.database.daos

import app.cache.local.LocalRouteCacheEntry

/**
 * Saves a route to the cache and, when the cache then holds more than [maxRouteCache] entries,
 * deletes the oldest entry unless it is the route just saved.
 */
suspend fun saveRouteDeletingLRUInternal(
    dao: LocalRoutesCacheDao,
    route: LocalRouteCacheEntry,
    maxRouteCache: Int,
) {
    dao.insertRoute(route)
    // Example: maxRouteCache 3, the insert makes 4 entries, so one oldest entry is removed.
    if (dao.countRoutes() > maxRouteCache) {
        val oldestRoute = dao.getOldestRoute()
        // When the just-saved route is itself the oldest, nothing is deleted and the count stays
        // above the limit.
        if (oldestRoute?.id != route.id) {
            oldestRoute?.let { dao.deleteRoute(it) }
        }
    }
}
