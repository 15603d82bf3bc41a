/*
 * Builds one of four paging sources for a free-text route search, chosen by variant: a raw FTS
 * query over LocalDradeTo, a RouteFilter-based source from the repository, a raw query matching
 * route summaries or their folder names, or that same query limited to downloaded routes. Each raw
 * variant casts the repository's DAO to RouteSummaryDaoImpl, binds searchQuery into every MATCH
 * placeholder, and hands the query, DAO, database and table list to RouteQueryPagingSource.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.routelist

import androidx.room.RoomRawQuery
import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteQueryPagingSource
import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteSummaryDaoImpl
import app.route.api.RouteFilter
import com.apollographql.apollo.api.Optional

// One lambda class shared by several search sources; variant picks which one is built.
class LocalRouteSearchCallable(
    val repository: RouteListRepositoryCore,
    val searchQuery: String,
    val variant: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (variant) {
            0 -> {
                val dao = repository.routeListDao as RouteSummaryDaoImpl
                // Binds searchQuery once, to the single MATCH placeholder, and returns rows newest
                // updatedAt first.
                val query = RoomRawQuery(
                    "\n        SELECT * FROM LocalDradeTo r\n        WHERE r.rowid IN (\n            SELECT rowid FROM LocalDradeToFts\n            WHERE LocalDradeToFts MATCH ?\n        )\n        ORDER BY r.updatedAt DESC\n        ",
                    { it.bindText(1, searchQuery) }
                )
                // Both the base table and its FTS index are listed, since the query reads both.
                val tables = arrayOf("LocalDradeTo", "LocalDradeToFts")
                return RouteQueryPagingSource(query, dao, dao.database, tables, 5)
            }
            1 -> {
                // Only the search term is set on the filter, whereas the folder search also passes
                // a folder id.
                val routeFilter = RouteFilter(searchTerm = Optional.present(searchQuery))
                return repository.createPagingSource(routeFilter)
            }
            2 -> {
                val dao = repository.routeListDao as RouteSummaryDaoImpl
                // A route matches if its own FTS row matches or if it sits in any folder whose FTS
                // row matches. GROUP_CONCAT DISTINCT joins its folder names, and IFNULL covers
                // routes in no folder. The same text is bound to both placeholders, 1 and 2.
                val query = RoomRawQuery(
                    "\n    SELECT\n        rs.id,\n        rs.name,\n        rs.stopsCount,\n        rs.travelLengthMeters,\n        rs.createdAt,\n        rs.updatedAt,\n        rs.type,\n        rs.isHazmat,\n        IFNULL(\n            (SELECT GROUP_CONCAT(DISTINCT rf.name)\n             FROM LocalRouteToFolderMapping AS rtf\n             INNER JOIN LocalRouteFolder AS rf ON rtf.folderId = rf.id\n             WHERE rtf.routeId = rs.id),\n            ''\n        ) AS folderNames,\n        rc.downloadStaus AS downloadStatus\n    FROM LocalRouteSummary AS rs\n    LEFT JOIN LocalRoutesCache AS rc ON rs.id = rc.id\n    WHERE rs.rowid IN (\n        SELECT rowid FROM LocalRouteSummaryFTS\n        WHERE LocalRouteSummaryFTS MATCH ?\n    )\n    OR rs.id IN (\n        SELECT DISTINCT rtf.routeId\n        FROM LocalRouteToFolderMapping AS rtf\n        INNER JOIN LocalRouteFolder AS rf ON rtf.folderId = rf.id\n        WHERE rf.rowid IN (\n            SELECT rowid FROM LocalRouteFolderFTS\n            WHERE LocalRouteFolderFTS MATCH ?\n        )\n    )\n    ORDER BY rs.updatedAt DESC, rs.id\n        ",
                    { it.bindText(1, searchQuery); it.bindText(2, searchQuery) }
                )
                // Lists all six tables read, including both FTS indexes.
                val tables = arrayOf(
                    "LocalRouteToFolderMapping", "LocalRouteFolder", "LocalRouteSummary",
                    "LocalRoutesCache", "LocalRouteSummaryFTS", "LocalRouteFolderFTS"
                )
                return RouteQueryPagingSource(query, dao, dao.database, tables, 7)
            }
            else -> {
                // This branch covers every variant other than 0, 1 and 2.
                val dao = repository.routeListDao as RouteSummaryDaoImpl
                // The OR of the two matches is in parentheses because AND binds tighter than OR;
                // without them, routes found by folder name would skip the DOWNLOADED check. The
                // LEFT JOIN gives routes with no cache row a NULL status, which this WHERE then
                // drops.
                val query = RoomRawQuery(
                    "\n    SELECT\n        rs.id,\n        rs.name,\n        rs.stopsCount,\n        rs.travelLengthMeters,\n        rs.createdAt,\n        rs.updatedAt,\n        rs.type,\n        rs.isHazmat,\n        IFNULL(\n            (SELECT GROUP_CONCAT(DISTINCT rf.name)\n             FROM LocalRouteToFolderMapping AS rtf\n             INNER JOIN LocalRouteFolder AS rf ON rtf.folderId = rf.id\n             WHERE rtf.routeId = rs.id),\n            ''\n        ) AS folderNames,\n        rc.downloadStaus AS downloadStatus\n    FROM LocalRouteSummary AS rs\n    LEFT JOIN LocalRoutesCache AS rc ON rs.id = rc.id\n    WHERE rc.downloadStaus = 'DOWNLOADED'\n    AND (\n        rs.rowid IN (\n            SELECT rowid FROM LocalRouteSummaryFTS\n            WHERE LocalRouteSummaryFTS MATCH ?\n        )\n        OR rs.id IN (\n            SELECT DISTINCT rtf.routeId\n            FROM LocalRouteToFolderMapping AS rtf\n            INNER JOIN LocalRouteFolder AS rf ON rtf.folderId = rf.id\n            WHERE rf.rowid IN (\n                SELECT rowid FROM LocalRouteFolderFTS\n                WHERE LocalRouteFolderFTS MATCH ?\n            )\n        )\n    )\n    ORDER BY rs.updatedAt DESC, rs.id\n        ",
                    { it.bindText(1, searchQuery); it.bindText(2, searchQuery) }
                )
                val tables = arrayOf(
                    "LocalRouteToFolderMapping", "LocalRouteFolder", "LocalRouteSummary",
                    "LocalRoutesCache", "LocalRouteSummaryFTS", "LocalRouteFolderFTS"
                )
                return RouteQueryPagingSource(query, dao, dao.database, tables, 4)
            }
        }
    }
}
