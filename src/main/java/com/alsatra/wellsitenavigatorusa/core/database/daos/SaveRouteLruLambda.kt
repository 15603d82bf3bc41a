/*
 * Defers saveRouteDeletingLeastRecentlyUsed on the routes cache DAO, with the given entity and
 * cache limit, into an argument-less suspend function.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos

import app.cache.local.LocalRoutesCache

private class SaveRouteLruLambda(
    private val dao: RoutesCacheDao_Impl,
    private val entity: LocalRoutesCache,
    private val cacheLimit: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        dao.saveRouteDeletingLeastRecentlyUsed(entity, cacheLimit)
    }
}
