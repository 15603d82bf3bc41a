/*
 * A route summary extended with the route's folder names and its cache download status.
 */
package app.cache.local

import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteCacheDownloadStatus
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteType

/**
 * All folder names share one String rather than a list, and downloadStatus is nullable, so callers
 * must handle a route that has no status.
 */
data class LocalRouteSummaryWithFolderAndDownloadData(
    val id: Long,
    val name: String,
    val stopsCount: Int,
    val travelLengthMeters: Int,
    val createdAt: Long,
    val updatedAt: Long,
    val type: LocalRouteType,
    val isHazmat: Boolean,
    val folderNames: String,
    val downloadStatus: LocalRouteCacheDownloadStatus?
)
