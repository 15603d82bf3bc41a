/*
 * Builds a company route summary from a fetched RouteSummary2 together with locally supplied
 * timestamps, description and cache status. toRouteSummaryCompany fills the data block and uses
 * toRouteDownloadStatus for the status.
 */
package app.routelist

import app.graphql.RouteSummary2
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteCacheDownloadStatus
import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteDownloadStatus
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummaryData

object RouteSummaryMapper {
    fun toRouteDownloadStatus(status: LocalRouteCacheDownloadStatus?): RouteDownloadStatus =
        when (status) {
            // Both null and NOT_DOWNLOADED map to NOT_DOWNLOADED, so a route with no cache status
            // reads as not downloaded.
            null -> RouteDownloadStatus.NOT_DOWNLOADED
            LocalRouteCacheDownloadStatus.DOWNLOADED -> RouteDownloadStatus.DOWNLOADED
            LocalRouteCacheDownloadStatus.PARTIALLY_DOWNLOADED -> RouteDownloadStatus.PARTIALLY_DOWNLOADED
            LocalRouteCacheDownloadStatus.NOT_DOWNLOADED -> RouteDownloadStatus.NOT_DOWNLOADED
        }

    fun toRouteSummaryCompany(
        routeSummary: RouteSummary2,
        createdAt: Long,
        updatedAt: Long,
        description: TextResource,
        status: LocalRouteCacheDownloadStatus?,
    ): RouteSummary.Company {
        // Null stops give a stopsCount of 0. Null folders leave folderCount null, while an empty
        // list gives 0. primaryFolderName is the first folder's name, or null when folders is null
        // or empty. isHazmat is true whenever hazmatProfileId is non-null, and the name is trimmed
        // of surrounding whitespace.
        return RouteSummary.Company(
            id = routeSummary.id.toLong(),
            data =
                RouteSummaryData(
                    name = TextResource.fromString(routeSummary.name.trim()),
                    stopsCount = routeSummary.stops?.size ?: 0,
                    travelLengthMeters = routeSummary.travelLengthMeters,
                    createdAt = createdAt,
                    updatedAt = updatedAt,
                    isHazmat = routeSummary.hazmatProfileId != null,
                    description = description,
                    primaryFolderName = routeSummary.folders?.let { folders ->
                        if (folders.isNotEmpty()) TextResource.fromString(folders.first().name) else null
                    },
                    folderCount = routeSummary.folders?.size,
                    isRecorded = routeSummary.isRecorded,
                ),
            downloadStatus = toRouteDownloadStatus(status),
        )
    }
}
