/*
 * Declares Room queries over the route_cache table: finding and deleting entries, inserting or
 * replacing them, updating a timestamp by id, counting rows and fetching the entry with the
 * smallest timestamp. Together these let callers cap the cache by evicting its oldest entry.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.cache.local.LocalRouteCacheEntry

@Dao
interface LocalRoutesCacheDao {
    @Query("SELECT * FROM route_cache WHERE id = :id")
    suspend fun findRouteById(id: String?): LocalRouteCacheEntry?

    @Delete
    suspend fun deleteRoute(route: LocalRouteCacheEntry)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRoute(route: LocalRouteCacheEntry)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun touchRoute(route: Any?)

    /**
     * Null when the table is empty.
     */
    @Query("SELECT * FROM route_cache ORDER BY timestamp ASC LIMIT 1")
    suspend fun getOldestRoute(): LocalRouteCacheEntry?

    @Query("UPDATE route_cache SET timestamp = :timestamp WHERE id = :id")
    suspend fun updateRouteTimestamp(
        id: Any?,
        timestamp: Long,
    )

    @Query("SELECT COUNT(*) FROM route_cache")
    suspend fun countRoutes(): Int
}
