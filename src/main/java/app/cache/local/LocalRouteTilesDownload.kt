/*
 * Tracks a route's tile download through its progress, status, kind, per-tile-type results and
 * failure cause.
 */
package app.cache.local

import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalDownloadFailureReason
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteTilesDownloadStatus
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteTilesDownloadType

/**
 * routeId is a String even though the route summaries use a Long id, and the results and failure
 * reason are nullable, so either may be missing.
 */
data class LocalRouteTilesDownload(
    val routeId: String,
    val progress: Int,
    val status: LocalRouteTilesDownloadStatus,
    val type: LocalRouteTilesDownloadType,
    val tileTypeDownloadResults: List<LocalTileTypeDownloadSummary>?,
    val failureReason: LocalDownloadFailureReason?
)
