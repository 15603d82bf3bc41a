package com.alsatra.wellsitenavigatorusa.core.database.daos

import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import com.mapbox.maps.extension.compose.internal.SqlFunction
import com.alsatra.wellsitenavigatorusa.common.analytics.LambdaDispatcher
import com.alsatra.wellsitenavigatorusa.common.analytics.SwitchLambdaDispatcher
import com.alsatra.wellsitenavigatorusa.common.utils.CacheQueryDispatcher
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteCacheDownloadStatus
import app.cache.local.LocalRouteCacheEntry
import app.cache.local.LocalUserLocationLegRoutesCache

/**
 * Every write runs with inTransaction true and every read with it false, so each single write is
 * atomic on its own.
 */
class UserLocationLegRoutesCacheDao_Impl(val database: RoomDatabase) : LocalRoutesCacheDao {
    val insertionAdapter =
        RouteEntityInsertionAdapter(this, 8)
    val deletionAdapter = DaoUpdateDeleteAdapter(7)

    /**
     * The cast throws ClassCastException when given any LocalRouteCacheEntry that is not a
     * LocalUserLocationLegRoutesCache.
     */
    override suspend fun insert(route: LocalRouteCacheEntry): Unit =
        performSuspending(
            db = database,
            isReadOnly = false,
            inTransaction = true,
            block = EntityWriteFunction(this, route as LocalUserLocationLegRoutesCache, 0),
        )

    override suspend fun deleteRoute(route: LocalRouteCacheEntry) =
        performSuspending(db = database, isReadOnly = false, inTransaction = true, block = EntityWriteFunction(this, route as LocalUserLocationLegRoutesCache, 1))

    /**
     * Mode 2 selects the full-row branch of RouteLookupFunction; passing 0 or 1 here would return
     * only the status.
     */
    override suspend fun getRouteById(routeId: Int): Any? =
        performSuspending(db = database, isReadOnly = true, inTransaction = false, block = RouteLookupFunction(routeId, this, 2))

    override suspend fun getDownloadStatus(generatedId: String): Any? =
        performSuspending(db = database, isReadOnly = true, inTransaction = false, block = LambdaDispatcher(17, generatedId, this))

    override suspend fun getOldestRoute(): Any? =
        performSuspending(db = database, isReadOnly = true, inTransaction = false, block = SwitchLambdaDispatcher(this, 10))

    override suspend fun updateLastUsedAt(routeId: Int, lastUsedAt: Long): Unit =
        performSuspending(db = database, isReadOnly = false, inTransaction = true, block = SqlFunction(lastUsedAt, routeId, 2))

    override suspend fun countRoutes(): Int = performSuspending(db = database, isReadOnly = true, inTransaction = false, block = CacheQueryDispatcher(17))

    /**
     * Save and eviction share one transaction, so a failure part-way leaves neither the new row
     * nor any deletion behind.
     */
    suspend fun saveRouteDeletingLeastRecentlyUsed(entity: LocalUserLocationLegRoutesCache, cacheLimit: Int): Unit =
        performInTransactionSuspending(database) {
            saveRouteDeletingLRUInternal(
                route = entity,
                maxRoutes = cacheLimit,
            )
        }

    companion object {
        /**
         * These strings are what the downloadStaus column holds; renaming an enum constant without
         * keeping its string breaks reading rows already stored.
         */
        fun statusToString(status: LocalRouteCacheDownloadStatus): String = when (status) {
            LocalRouteCacheDownloadStatus.NOT_DOWNLOADED -> {
                "NOT_DOWNLOADED"
            }

            LocalRouteCacheDownloadStatus.DOWNLOADED -> {
                "DOWNLOADED"
            }

            LocalRouteCacheDownloadStatus.PARTIALLY_DOWNLOADED -> {
                "PARTIALLY_DOWNLOADED"
            }
        }

        /**
         * Matching is exact and case-sensitive; any other text, including an empty string, throws
         * instead of falling back to a default.
         */
        fun statusFromString(value: String): LocalRouteCacheDownloadStatus = when (value) {
            "NOT_DOWNLOADED" -> {
                LocalRouteCacheDownloadStatus.NOT_DOWNLOADED
            }

            "DOWNLOADED" -> {
                LocalRouteCacheDownloadStatus.DOWNLOADED
            }

            "PARTIALLY_DOWNLOADED" -> {
                LocalRouteCacheDownloadStatus.PARTIALLY_DOWNLOADED
            }

            else -> {
                throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
            }
        }
    }
}
