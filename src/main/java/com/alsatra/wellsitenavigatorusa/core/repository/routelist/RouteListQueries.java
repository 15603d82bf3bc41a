/*
 * Produces a new route list paging source each time invoke runs, choosing one of four queries by
 * kind. Kind 0 passes a null filter to the repository's own factory. Kinds 1, 2 and the default
 * build raw SQL against the route summary DAO's database and wrap it in a RouteQueryPagingSource,
 * together with the tables that query reads. None of these queries binds a parameter, unlike
 * RouteFolderQuery, so a given instance always produces the identical query text.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.routelist;

import androidx.room.RoomRawQuery;

import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteQueryPagingSource;
import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteSummaryDaoImpl;

import kotlin.jvm.functions.Function0;

/**
 * Builds the route list paging sources: unfiltered through the repository (0), downloaded routes (1),
 * route recordings (2) and all routes (any other kind).
 */
public final class RouteListQueries implements Function0 {
    /**
     * Any value other than 0, 1 or 2, negative ones included, takes the all-routes branch.
     */
    public final int kind;
    public final RouteListRepositoryCore source;

    public RouteListQueries(RouteListRepositoryCore source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Null means no filter at all, whereas RouteFolderQuery passes a filter holding a
                // folder id.
                return source.createPagingSource(null);
            case 1:
                {
                    // The cast requires routeListDao to be a RouteSummaryDaoImpl; otherwise it
                    // throws ClassCastException.
                    RouteSummaryDaoImpl dao = (RouteSummaryDaoImpl) source.routeListDao;
                    // The WHERE tests a column of the LEFT JOINed cache table. Routes with no
                    // cache row therefore have NULL there and are excluded, which leaves only
                    // routes whose cache row equals 'DOWNLOADED'. folderNames is still a
                    // comma-joined list of folder names, or '' when the route is in no folder.
                    RoomRawQuery query = new RoomRawQuery(("\n" +
                            "    SELECT\n" +
                            "        rs.id,\n" +
                            "        rs.name,\n" +
                            "        rs.stopsCount,\n" +
                            "        rs.travelLengthMeters,\n" +
                            "        rs.createdAt,\n" +
                            "        rs.updatedAt,\n" +
                            "        rs.type,\n" +
                            "        rs.isHazmat,\n" +
                            "        IFNULL(\n" +
                            "            (SELECT GROUP_CONCAT(DISTINCT rf.name)\n" +
                            "             FROM LocalRouteToFolderMapping AS rtf\n" +
                            "             INNER JOIN LocalRouteFolder AS rf ON rtf.folderId = rf.id\n" +
                            "             WHERE rtf.routeId = rs.id),\n" +
                            "            ''\n" +
                            "        ) AS folderNames,\n" +
                            "        rc.downloadStaus AS downloadStatus\n" +
                            "    FROM LocalRouteSummary AS rs\n" +
                            "    LEFT JOIN LocalRoutesCache AS rc ON rs.id = rc.id\n" +
                            "    WHERE rc.downloadStaus = 'DOWNLOADED'\n" +
                            "    ORDER BY rs.updatedAt DESC, rs.id\n" +
                            "        "));
                    // The folder tables are listed as well because the folderNames subquery reads
                    // them, even though the WHERE does not.
                    String[] tables = {"LocalRouteToFolderMapping", "LocalRouteFolder", "LocalRouteSummary",
                            "LocalRoutesCache"};
                    return new RouteQueryPagingSource(query, dao, dao.getDatabase(), tables, 2);
                }
            case 2:
                {
                    RouteSummaryDaoImpl dao = (RouteSummaryDaoImpl) source.routeListDao;
                    // Selects every column of LocalDradeTo ordered only by updatedAt, with no id
                    // tie-break. Rows that share an updatedAt come back in whatever order SQLite
                    // picks.
                    RoomRawQuery query = new RoomRawQuery(("\n" +
                            "        SELECT * FROM LocalDradeTo\n" +
                            "        ORDER BY updatedAt DESC\n" +
                            "        "));
                    // Only LocalDradeTo is read, so it is the only table that triggers a
                    // reload.
                    String[] tables = {"LocalDradeTo"};
                    // Reuses the route summary DAO and its database even though this query reads
                    // no route summary table.
                    return new RouteQueryPagingSource(query, dao, dao.getDatabase(), tables, 0);
                }
            default:
                {
                    RouteSummaryDaoImpl dao = (RouteSummaryDaoImpl) source.routeListDao;
                    // Returns every route summary with its folder list and download status. The
                    // LEFT JOIN keeps routes that have no cache row, giving them a NULL
                    // downloadStatus. Rows are ordered newest update first, then by id.
                    RoomRawQuery query = new RoomRawQuery(("\n" +
                            "    SELECT\n" +
                            "        rs.id,\n" +
                            "        rs.name,\n" +
                            "        rs.stopsCount,\n" +
                            "        rs.travelLengthMeters,\n" +
                            "        rs.createdAt,\n" +
                            "        rs.updatedAt,\n" +
                            "        rs.type,\n" +
                            "        rs.isHazmat,\n" +
                            "        IFNULL(\n" +
                            "            (SELECT GROUP_CONCAT(DISTINCT rf.name)\n" +
                            "             FROM LocalRouteToFolderMapping AS rtf\n" +
                            "             INNER JOIN LocalRouteFolder AS rf ON rtf.folderId = rf.id\n" +
                            "             WHERE rtf.routeId = rs.id),\n" +
                            "            ''\n" +
                            "        ) AS folderNames,\n" +
                            "        rc.downloadStaus AS downloadStatus\n" +
                            "    FROM LocalRouteSummary AS rs\n" +
                            "    LEFT JOIN LocalRoutesCache AS rc ON rs.id = rc.id\n" +
                            "    ORDER BY rs.updatedAt DESC, rs.id\n" +
                            "        "));
                    String[] tables = {"LocalRouteToFolderMapping", "LocalRouteFolder", "LocalRouteSummary",
                            "LocalRoutesCache"};
                    // Uses the same table set as kind 1, since this query has the same joins and
                    // subquery, only without the download filter.
                    return new RouteQueryPagingSource(query, dao, dao.getDatabase(), tables, 1);
                }
        }
    }
}
