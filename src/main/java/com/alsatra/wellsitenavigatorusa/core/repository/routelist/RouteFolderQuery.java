/*
 * Produces a new paging source over the routes filed in one folder each time invoke runs. The
 * local branch binds the folder id into raw SQL and wraps the query, the DAO, its database and the
 * tables it reads in a RouteQueryPagingSource. The other branch packs the folder id into a
 * RouteFilter and hands it to the repository's createPagingSource. All three fields are fixed at
 * construction, so a given instance always yields the same kind of source for the same folder.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.routelist;

import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;

import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteQueryPagingSource;
import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteSummaryDaoImpl;

import app.route.api.RouteFilter;
import com.apollographql.apollo.api.Optional;

import kotlin.jvm.functions.Function0;

/**
 * Builds a paging source for the routes of a single folder: kind 0 queries the DAO directly,
 * any other kind goes through the repository with a folder filter.
 */
public final class RouteFolderQuery implements Function0 {
    /**
     * Only 0 selects the local query; every other value, negative ones included, takes the default
     * branch.
     */
    public final int kind;
    public final RouteListRepositoryCore source;
    public final long folderId;

    public RouteFolderQuery(RouteListRepositoryCore source, long folderId, int kind) {
        this.kind = kind;
        this.source = source;
        this.folderId = folderId;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    // The cast requires routeListDao to be a RouteSummaryDaoImpl at run time; any
                    // other implementation throws ClassCastException here.
                    RouteSummaryDaoImpl dao = (RouteSummaryDaoImpl) source.routeListDao;
                    // Copied into a local so the binder lambda captures the id value instead of
                    // reading the field.
                    long folderId = this.folderId;
                    // binds the folder id to the query's placeholder
                    kotlin.jvm.functions.Function1<androidx.sqlite.SQLiteStatement, kotlin.Unit> binder = statement -> {
                        statement.bindLong(1, folderId);
                        return kotlin.Unit.INSTANCE;
                    };
                    // The EXISTS test filters rows without joining the mapping table, so a route
                    // appears once even if it is mapped to this folder more than once. folderNames
                    // still lists every folder the route belongs to, joined with commas. The LEFT
                    // JOIN keeps routes that have no cache row, with a NULL downloadStatus. Rows
                    // are ordered newest update first, with id breaking ties so equal timestamps
                    // keep a fixed order.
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
                            "    WHERE EXISTS (\n" +
                            "        SELECT 1 FROM LocalRouteToFolderMapping AS rtf_filter\n" +
                            "        WHERE rtf_filter.routeId = rs.id\n" +
                            "        AND rtf_filter.folderId = ?\n" +
                            "    )\n" +
                            "    ORDER BY rs.updatedAt DESC, rs.id\n" +
                            "        "), binder);
                    // Names every table the query reads, including the two that are reached only
                    // through the subqueries.
                    String[] tables = {"LocalRouteToFolderMapping", "LocalRouteFolder", "LocalRouteSummary",
                            "LocalRoutesCache"};
                    RoomDatabase database = dao.getDatabase();
                    return new RouteQueryPagingSource(query, dao, database, tables, 3);
                }
            default:
                {
                    // Narrows the long id to int, keeping only its low 32 bits. For example,
                    // 4294967297L becomes 1, so ids above Integer.MAX_VALUE reach the filter with
                    // a different value.
                    Integer folderIdValue = (int) this.folderId;
                    Optional folderInput = new Optional.Present<>(folderIdValue);
                    // only the folder field is set; the mask leaves all other fields at their defaults
                    Optional absent = Optional.Absent.INSTANCE;
                    // The four leading arguments are all Absent, and only the last one carries the
                    // folder id.
                    RouteFilter filter = new RouteFilter(absent, absent, absent, absent, folderInput);
                    // Uses the same repository factory that RouteListQueries kind 0 calls, which
                    // passes null there instead of a filter.
                    return source.createPagingSource(filter);
                }
        }
    }
}
