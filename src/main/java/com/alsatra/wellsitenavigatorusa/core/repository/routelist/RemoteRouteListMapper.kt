/*
 * Turns one server routes result into the three lists the local cache stores: route summaries,
 * folders, and route-to-folder links. Each list comes from its own pass over result.data, and
 * timestamps are turned into epoch milliseconds by the parseDateTime extension through
 * DateTimeRepository.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.routelist

import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteType
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.RouteType
import datetime.DateTimeRepository
import app.graphql.RoutesResult
import app.cache.local.LocalRouteFolder
import app.cache.local.LocalRouteSummary
import app.cache.local.LocalRouteToFolderMapping
import app.cache.local.RouteSummariesAndFolders
import app.routelist.RouteSummaryMapper

class RemoteRouteListMapper(
    private val dateTimeRepository: DateTimeRepository,
    private val routeSummaryMapper: RouteSummaryMapper
) {
    fun generate(result: RoutesResult): RouteSummariesAndFolders {
        // A route with a null stops list gets a stop count of 0. It is marked hazmat whenever it
        // has any hazmat profile id.
        val summaries = result.data.map {
            LocalRouteSummary(
                id = it.id.toLong(),
                name = it.name,
                stopsCount = it.stops?.size ?: 0,
                travelLengthMeters = it.travelLengthMeters,
                createdAt = it.createdAt.toString().parseDateTime(dateTimeRepository),
                updatedAt = it.updatedAt.toString().parseDateTime(dateTimeRepository),
                type = when (it.routeType) {
                    // Any type other than RECORDED is stored as DISPATCHED, including an unknown
                    // or missing type.
                    RouteType.DRAWN,
                    RouteType.AUTOMATED,
                    RouteType.UNKNOWN__,
                    null -> LocalRouteType.DISPATCHED

                    RouteType.RECORDED -> LocalRouteType.RECORDED
                },
                isHazmat = it.hazmatProfileId != null
            )
        }

        // A folder shared by several routes appears once for each of them here. The duplicates are
        // removed on return.
        val folders = result.data.flatMap { routeSummary ->
            routeSummary.folders.orEmpty().map { folder ->
                LocalRouteFolder(
                    id = folder.id.toLong(),
                    name = folder.name,
                    routeCount = folder.routeCount,
                    createdAt = folder.createdAt.toString().parseDateTime(dateTimeRepository),
                    updatedAt = folder.updatedAt.toString().parseDateTime(dateTimeRepository)
                )
            }
        }

        // There is one link for each route and folder pair, and links are not deduplicated.
        val mapping = result.data.flatMap { routeSummary ->
            routeSummary.folders.orEmpty().map { folder ->
                LocalRouteToFolderMapping(routeId = routeSummary.id.toLong(), folderId = folder.id.toLong())
            }
        }

        // distinctBy keeps the first folder seen with each id. For example, two routes both in
        // folder 7 give one folder row and two links.
        return RouteSummariesAndFolders(
            localRouteSummaries = ArrayList(summaries),
            localFolders = ArrayList(folders.distinctBy { it.id }),
            localRouteToFolderMappings = ArrayList(mapping)
        )
    }
}

/** A server timestamp string as epoch milliseconds. */
internal fun String.parseDateTime(dateTimeRepository: DateTimeRepository): Long =
    dateTimeRepository.parseDateTime(this)
