/*
 * Builds a paging source for a search inside one folder, chosen by variant: a RouteFilter-based
 * source from the repository, or a raw SQL source over the local route tables. Only the four
 * constructor values feed either branch.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.routelist

import androidx.room.RoomRawQuery
import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteCacheUpdateAction
import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteQueryPagingSource
import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteSummaryDaoImpl
import app.route.api.RouteFilter
import com.apollographql.apollo.api.Optional

// Folder-scoped search sources; variant picks which one is built.
class LocalRouteFolderSearchCallable(
    val repository: RouteListRepositoryCore,
    val folderId: Long,
    val searchQuery: String,
    val variant: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (variant) {
            0 -> {
                // The folder id is narrowed to Int for the filter, and toInt keeps only the low 32
                // bits, so 42L stays 42 but 4294967338L also becomes 42.
                val folderIdValue = Optional.present(folderId.toInt())
                val searchQueryValue = Optional.present(searchQuery)
                val routeFilter = RouteFilter(searchTerm = searchQueryValue, folderId = folderIdValue)
                return repository.createPagingSource(routeFilter)
            }
            else -> {
                // The cast throws ClassCastException unless the DAO is this implementation, whose
                // database the paging source takes.
                val dao = repository.routeListDao as RouteSummaryDaoImpl
                // The first placeholder is the folder id tested by EXISTS and the second is the
                // MATCH text. Rows come newest updatedAt first, and id gives equal timestamps a
                // fixed order.
                val query = RoomRawQuery(
                    "\n    SELECT\n        rs.id,\n        rs.name,\n        rs.stopsCount,\n        rs.travelLengthMeters,\n        rs.createdAt,\n        rs.updatedAt,\n        rs.type,\n        rs.isHazmat,\n        IFNULL(\n            (SELECT GROUP_CONCAT(DISTINCT rf.name)\n             FROM LocalRouteToFolderMapping AS rtf\n             INNER JOIN LocalRouteFolder AS rf ON rtf.folderId = rf.id\n             WHERE rtf.routeId = rs.id),\n            ''\n        ) AS folderNames,\n        rc.downloadStaus AS downloadStatus\n    FROM LocalRouteSummary AS rs\n    LEFT JOIN LocalRoutesCache AS rc ON rs.id = rc.id\n    WHERE EXISTS (\n        SELECT 1 FROM LocalRouteToFolderMapping AS rtf_filter\n        WHERE rtf_filter.routeId = rs.id\n        AND rtf_filter.folderId = ?\n    )\n    AND rs.rowid IN (\n        SELECT rowid FROM LocalRouteSummaryFTS\n        WHERE LocalRouteSummaryFTS MATCH ?\n    )\n    ORDER BY rs.updatedAt DESC, rs.id\n        ",
                    RouteCacheUpdateAction(folderId, searchQuery, 0)
                )
                // Names every table the SQL reads, including the FTS index.
                val tables = arrayOf(
                    "LocalRouteToFolderMapping", "LocalRouteFolder", "LocalRouteSummary",
                    "LocalRoutesCache", "LocalRouteSummaryFTS"
                )
                return RouteQueryPagingSource(query, dao, dao.database, tables, 6)
            }
        }
    }
}
