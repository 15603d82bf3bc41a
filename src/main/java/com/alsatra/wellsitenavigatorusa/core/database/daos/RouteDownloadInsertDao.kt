/*
 * Upserts a batch of route tile download rows in one suspended Room call.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos

import androidx.room.Dao
import androidx.room.Upsert
import app.cache.local.LocalRouteTilesDownload

@Dao
interface RouteDownloadInsertDao {
    @Upsert
    suspend fun upsertAll(entities: List<LocalRouteTilesDownload>)
}
