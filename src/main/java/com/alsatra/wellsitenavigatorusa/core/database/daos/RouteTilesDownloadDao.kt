/*
 * Declares the Room queries over the LocalRouteTilesDownload table. These queries upsert rows,
 * move rows between statuses, change progress, type and failure reason, count and list route ids
 * by status, and delete by status or route. Statuses, types and failure reasons are stored as the
 * names of their enum constants. The companion's name and parse functions are the two directions
 * of that mapping, and the connection-level actions in this package call them when binding and
 * reading.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalDownloadFailureReason
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteTilesDownloadStatus
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteTilesDownloadType
import app.cache.local.LocalRouteTilesDownload

@Dao
interface RouteTilesDownloadDao {
    /**
     * Moves every downloading, queued or partially downloaded record to [status].
     */
    @Transaction
    suspend fun updateStatusInTransaction(status: LocalRouteTilesDownloadStatus) {
        // The three updates share one transaction, so either all of them apply or none do.
        // Example: with status PAUSED, rows in DOWNLOADING, QUEUED and PARTIALLY_DOWNLOADED all
        // end up PAUSED. Rows in other statuses are not touched.
        updateWithStatus(LocalRouteTilesDownloadStatus.DOWNLOADING, status)
        updateWithStatus(LocalRouteTilesDownloadStatus.QUEUED, status)
        updateWithStatus(LocalRouteTilesDownloadStatus.PARTIALLY_DOWNLOADED, status)
    }

    /**
     * Inserts the row, or replaces the existing row with the same primary key.
     */
    @Upsert
    suspend fun insert(routeTileDownload: LocalRouteTilesDownload)

    @Query(
        "UPDATE LocalRouteTilesDownload " +
                "SET status = :replacementStatus " +
                "WHERE status = :targetStatus"
    )
    /**
     * Returns the number of rows whose status matched targetStatus. It returns 0 when no row
     * matched.
     */
    suspend fun updateWithStatus(
        targetStatus: LocalRouteTilesDownloadStatus,
        replacementStatus: LocalRouteTilesDownloadStatus
    ): Int

    /**
     * Marks all downloads currently marked with [LocalRouteTilesDownloadStatus.DOWNLOADING] as
     * [LocalRouteTilesDownloadStatus.QUEUED].
     *
     * @return The number of rows updated.
     */
    @Query(
        "UPDATE LocalRouteTilesDownload " +
                "SET status = :queuedStatus " +
                "WHERE status = :downloadingStatus"
    )
    /**
     * With the defaults, this runs the same update as updateWithStatus(DOWNLOADING, QUEUED).
     */
    suspend fun resetStuckDownloadingToQueued(
        downloadingStatus: LocalRouteTilesDownloadStatus = LocalRouteTilesDownloadStatus.DOWNLOADING,
        queuedStatus: LocalRouteTilesDownloadStatus = LocalRouteTilesDownloadStatus.QUEUED,
    ): Int

    /**
     * Returns null when no row has this routeId.
     */
    @Query("SELECT * FROM LocalRouteTilesDownload WHERE routeId = :routeId")
    suspend fun getRouteTileDownload(routeId: String): LocalRouteTilesDownload?

    /** The download of this route, emitted again each time the table changes; null while there is none. */
    @Query("SELECT * FROM LocalRouteTilesDownload WHERE routeId = :routeId")
    fun observeRouteTileDownload(routeId: String): Flow<LocalRouteTilesDownload?>

    /** Every stored download, emitted again each time the table changes. */
    @Query("SELECT * FROM LocalRouteTilesDownload")
    fun observeAllRouteTileDownloads(): Flow<List<LocalRouteTilesDownload>>

    /**
     * Returns 0 when no row has this status.
     */
    @Query("SELECT COUNT(*) FROM LocalRouteTilesDownload WHERE status = :status")
    suspend fun countByStatus(status: LocalRouteTilesDownloadStatus): Int

    /**
     * Each element of statuses is bound as its own parameter inside the IN list.
     */
    @Query("SELECT COUNT(*) FROM LocalRouteTilesDownload WHERE status IN (:statuses)")
    suspend fun countByStatuses(statuses: List<LocalRouteTilesDownloadStatus>): Int

    /**
     * Queries all download records matching any of the supplied [statuses].
     */
    @Query("SELECT * FROM LocalRouteTilesDownload WHERE status IN (:statuses)")
    suspend fun getRouteTilesDownloadsByStatuses(
        statuses: List<LocalRouteTilesDownloadStatus>
    ): List<LocalRouteTilesDownload>

    /**
     * Returns only the routeId column of the matching rows.
     */
    @Query("SELECT routeId FROM LocalRouteTilesDownload WHERE status IN (:statuses)")
    suspend fun getRouteIdsByStatuses(statuses: List<LocalRouteTilesDownloadStatus>): List<String>

    /**
     * Example: excluding [DOWNLOADED] returns the ids of queued, paused, downloading, partially
     * downloaded and failed rows.
     */
    @Query("SELECT routeId FROM LocalRouteTilesDownload WHERE status NOT IN (:excludedStatuses)")
    suspend fun getRouteIdsExceptStatuses(excludedStatuses: List<LocalRouteTilesDownloadStatus>): List<String>

    /**
     * newType is written as given, so it must be DOWNLOAD, UPDATE or REROUTE. Any other text makes
     * later reads throw in parseType. The return value is the number of matched rows.
     */
    @Query("UPDATE LocalRouteTilesDownload SET type = :newType WHERE routeId IN (:routeIds)")
    suspend fun updateTypeByRouteIds(routeIds: List<String>, newType: String): Int

    /**
     * Leaves failureReason unchanged, so a reason set earlier by updateStatusWithFailureReason
     * stays on the row after its status changes.
     */
    @Query("UPDATE LocalRouteTilesDownload SET status = :status WHERE routeId = :routeId")
    suspend fun updateRouteTileDownloadStatus(routeId: String, status: LocalRouteTilesDownloadStatus)

    /**
     * Sets status and reason together in one statement, so a reader never sees only one of them
     * changed.
     */
    @Query("UPDATE LocalRouteTilesDownload SET status = :status, failureReason = :failureReason WHERE routeId = :routeId")
    suspend fun updateStatusWithFailureReason(routeId: String, status: LocalRouteTilesDownloadStatus, failureReason: LocalDownloadFailureReason)

    /**
     * Stores progress exactly as given. This query does no range check.
     */
    @Query("UPDATE LocalRouteTilesDownload SET progress = :progress WHERE routeId = :routeId")
    suspend fun updateProgress(routeId: String, progress: Int)

    /**
     * Does nothing when no row has one of the given statuses.
     */
    @Query("DELETE FROM LocalRouteTilesDownload WHERE status IN (:statuses)")
    suspend fun deleteRouteTilesDownloadsByStatuses(statuses: List<LocalRouteTilesDownloadStatus>)

    /**
     * Route ids that have no row are ignored.
     */
    @Query("DELETE FROM LocalRouteTilesDownload WHERE routeId IN (:routeIds)")
    suspend fun deleteTilesByRouteIds(routeIds: List<String>)

    // Conversions between the stored column text and the download enums.
    companion object {
        // Each name is the constant's own text, and parseFailureReason maps it back.
        fun failureReasonName(reason: LocalDownloadFailureReason): String = when (reason) {
            LocalDownloadFailureReason.UNKNOWN -> "UNKNOWN"
            LocalDownloadFailureReason.OUT_OF_STORAGE -> "OUT_OF_STORAGE"
            LocalDownloadFailureReason.NETWORK_ERROR -> "NETWORK_ERROR"
        }

        // Matching is exact and case-sensitive. Any other text throws IllegalArgumentException.
        fun parseFailureReason(s: String): LocalDownloadFailureReason = when (s) {
            "UNKNOWN" -> LocalDownloadFailureReason.UNKNOWN
            "OUT_OF_STORAGE" -> LocalDownloadFailureReason.OUT_OF_STORAGE
            "NETWORK_ERROR" -> LocalDownloadFailureReason.NETWORK_ERROR
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + s)
        }

        // StatusBatchAction binds statuses through this function, so bound text and stored text
        // agree.
        fun statusName(status: LocalRouteTilesDownloadStatus): String = when (status) {
            LocalRouteTilesDownloadStatus.QUEUED -> "QUEUED"
            LocalRouteTilesDownloadStatus.PAUSED -> "PAUSED"
            LocalRouteTilesDownloadStatus.DOWNLOADING -> "DOWNLOADING"
            LocalRouteTilesDownloadStatus.PARTIALLY_DOWNLOADED -> "PARTIALLY_DOWNLOADED"
            LocalRouteTilesDownloadStatus.DOWNLOADED -> "DOWNLOADED"
            LocalRouteTilesDownloadStatus.FAILED -> "FAILED"
        }

        // Reverses statusName and is used by RouteDownloadQueryAction. Text it does not know
        // throws IllegalArgumentException.
        fun parseStatus(s: String): LocalRouteTilesDownloadStatus = when (s) {
            "QUEUED" -> LocalRouteTilesDownloadStatus.QUEUED
            "PAUSED" -> LocalRouteTilesDownloadStatus.PAUSED
            "DOWNLOADING" -> LocalRouteTilesDownloadStatus.DOWNLOADING
            "PARTIALLY_DOWNLOADED" -> LocalRouteTilesDownloadStatus.PARTIALLY_DOWNLOADED
            "DOWNLOADED" -> LocalRouteTilesDownloadStatus.DOWNLOADED
            "FAILED" -> LocalRouteTilesDownloadStatus.FAILED
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + s)
        }

        // Reverses typeName. Text that was stored unchecked through updateTypeByRouteIds fails
        // here.
        fun parseType(s: String): LocalRouteTilesDownloadType = when (s) {
            "DOWNLOAD" -> LocalRouteTilesDownloadType.DOWNLOAD
            "UPDATE" -> LocalRouteTilesDownloadType.UPDATE
            "REROUTE" -> LocalRouteTilesDownloadType.REROUTE
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + s)
        }

        // Its output is the only text that parseType accepts.
        fun typeName(type: LocalRouteTilesDownloadType): String = when (type) {
            LocalRouteTilesDownloadType.DOWNLOAD -> "DOWNLOAD"
            LocalRouteTilesDownloadType.UPDATE -> "UPDATE"
            LocalRouteTilesDownloadType.REROUTE -> "REROUTE"
        }
    }

}
