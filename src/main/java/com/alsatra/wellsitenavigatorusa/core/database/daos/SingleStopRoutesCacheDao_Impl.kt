package com.alsatra.wellsitenavigatorusa.core.database.daos

import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import app.cache.local.LocalSingleStopRoutesCache
import com.alsatra.wellsitenavigatorusa.common.analytics.SwitchLambdaDispatcher
import com.alsatra.wellsitenavigatorusa.common.utils.CacheQueryDispatcher
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteCacheDownloadStatus

class SingleStopRoutesCacheDao_Impl(
    val database: RoomDatabase,
) : LocalRoutesCacheDao<String, LocalSingleStopRoutesCache> {

    val routeInsertAdapter = RouteEntityInsertionAdapter(this, 6)
    val routeDeleteAdapter = DaoUpdateDeleteAdapter(6)

    /**
     * The flags mark this as a read-only query with no transaction.
     */
    override suspend fun countRoutes(): Int = performSuspending(database, true, false, CacheQueryDispatcher(14))

    suspend fun saveRouteDeletingLeastRecentlyUsed(entity: LocalSingleStopRoutesCache, cacheLimit: Int) {
        // Runs the save and the least-recently-used eviction in one transaction, so the row count
        // never ends up above cacheLimit through a partial write.
        performInTransactionSuspending(database) {
            saveRouteDeletingLRUInternal(this, entity, cacheLimit)
        }
    }

    override suspend fun updateLastUsedAt(routeId: String, lastUsedAt: Long) {
        // The flags mark this as a write, not read-only, inside a transaction.
        performSuspending(database, false, true, RouteTableUpdater(lastUsedAt, routeId, 1))
    }

    override suspend fun getOldestRoute(): LocalSingleStopRoutesCache? =
        performSuspending(database, true, false, SwitchLambdaDispatcher(this, 8))

    override suspend fun getRouteById(id: String): LocalSingleStopRoutesCache? =
        performSuspending(database, true, false, RouteAgainAddFolderHandlerImpl(id, this, 1))

    override suspend fun deleteRoute(route: LocalSingleStopRoutesCache) {
        performSuspending(database, false, true, RouteEntityWriter(this, route, 1))
    }

    override suspend fun saveRoute(route: LocalSingleStopRoutesCache) {
        performSuspending(database, false, true, RouteEntityWriter(this, route, 0))
    }

    /**
     * Always returns null; single-stop routes carry no download status here.
     */
    override suspend fun getStatus(distName: String): LocalRouteCacheDownloadStatus? = null

    companion object {

        /**
         * Inverse of statusToString; any stored text outside the three names throws
         * IllegalArgumentException rather than falling back to a default.
         */
        fun statusFromString(value: String): LocalRouteCacheDownloadStatus {
            return when (value) {
                "NOT_DOWNLOADED" -> LocalRouteCacheDownloadStatus.NOT_DOWNLOADED
                "DOWNLOADED" -> LocalRouteCacheDownloadStatus.DOWNLOADED
                "PARTIALLY_DOWNLOADED" -> LocalRouteCacheDownloadStatus.PARTIALLY_DOWNLOADED
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
            }
        }

        /**
         * The when is exhaustive over the enum, so adding a status fails compilation until both
         * converters are updated.
         */
        fun statusToString(value: LocalRouteCacheDownloadStatus): String {
            return when (value) {
                LocalRouteCacheDownloadStatus.NOT_DOWNLOADED -> "NOT_DOWNLOADED"
                LocalRouteCacheDownloadStatus.DOWNLOADED -> "DOWNLOADED"
                LocalRouteCacheDownloadStatus.PARTIALLY_DOWNLOADED -> "PARTIALLY_DOWNLOADED"
            }
        }
    }
}
