/*
 * Declares the Room data-access methods for cached route summaries, their folders and the
 * route-to-folder mappings. It offers an upsert for each, one combined transactional write, a
 * listing of summary ids ordered by age and a delete by a list of ids.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import app.cache.local.LocalRouteFolder
import app.cache.local.LocalRouteIdAndUpdatedAt
import app.cache.local.LocalRouteSummary
import app.cache.local.LocalRouteToFolderMapping
import app.cache.local.RouteSummariesAndFolders

@Dao
interface RouteListDao {
    @Upsert
    suspend fun upsertRouteSummaries(localRouteSummaries: List<LocalRouteSummary>)

    @Upsert
    suspend fun upsertFolders(localFolders: List<LocalRouteFolder>)

    /**
     * Room runs the three upserts inside one transaction, so if any of them fails none of the
     * writes remain. Summaries and folders are written before the mappings.
     */
    @Transaction
    suspend fun insertRouteSummariesAndFolders(routeSummariesAndFolders: RouteSummariesAndFolders) {
        upsertRouteSummaries(routeSummariesAndFolders.localRouteSummaries)
        upsertFolders(routeSummariesAndFolders.localFolders)
        upsertRouteToFolderMappings(routeSummariesAndFolders.localRouteToFolderMappings)
    }

    @Upsert
    suspend fun upsertRouteToFolderMappings(localRouteToFolderMappings: List<LocalRouteToFolderMapping>)

    /** Every stored summary's id and update time, oldest update first. */
    @Query("SELECT updatedAt, id FROM LocalRouteSummary ORDER BY updatedAt ASC")
    suspend fun getAllRouteIdsAndUpdatedAtAsc(): List<LocalRouteIdAndUpdatedAt>

    /**
     * Only rows whose id appears in the list are removed, and ids with no stored row are ignored.
     */
    @Query("DELETE FROM LocalRouteSummary WHERE id IN (:routeIds)")
    suspend fun deleteRouteSummaries(routeIds: List<Long>)
}
