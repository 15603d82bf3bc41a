/*
 * Pages rows out of a Room raw query with limit/offset paging and converts each loaded slice
 * through RouteRowMapper. The queryIndex chosen at construction is forwarded to the mapper, so one
 * paging class serves several mapper variants of RouteSummaryDaoImpl. The base class calls
 * convertRows with the sliced query, and the mapping runs as a suspending read-only call on the
 * DAO's database.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos;

import kotlin.coroutines.Continuation;

public final class RouteQueryPagingSource extends androidx.room.paging.LimitOffsetPagingSource<Object> {
    /**
     * Values 0 to 6 reach the mapper unchanged; anything else, such as 7, 12 or -1, is sent as 7.
     */
    public final int queryIndex;
    public final RouteSummaryDaoImpl dao;

    public RouteQueryPagingSource(androidx.room.RoomRawQuery sourceQuery, RouteSummaryDaoImpl routeSummaryDaoImpl, androidx.room.RoomDatabase database, String[] tables, int queryIndex) {
        super(sourceQuery, database, tables);
        this.queryIndex = queryIndex;
        this.dao = routeSummaryDaoImpl;
    }

    @Override
    protected final Object convertRows(androidx.room.RoomRawQuery db, int itemCount, Continuation continuation) {
        // Example: queryIndex 3 builds RouteRowMapper(db, dao, 3), while queryIndex 9 reaches the
        // default branch and builds RouteRowMapper(db, dao, 7).
        switch (this.queryIndex) {
            case 0:
                RouteSummaryDaoImpl routeSummaryDaoImpl = this.dao;
                // true marks the call read-only and false runs it without a transaction. The
                // returned Object is either the suspension marker or the mapper's result.
                return androidx.room.util.DBUtil.performSuspending(routeSummaryDaoImpl.getDatabase(), true, false, new RouteRowMapper(db, routeSummaryDaoImpl, 0), continuation);
            case 1:
                RouteSummaryDaoImpl routeSummaryDaoImpl2 = this.dao;
                return androidx.room.util.DBUtil.performSuspending(routeSummaryDaoImpl2.getDatabase(), true, false, new RouteRowMapper(db, routeSummaryDaoImpl2, 1), continuation);
            case 2:
                RouteSummaryDaoImpl routeSummaryDaoImpl3 = this.dao;
                return androidx.room.util.DBUtil.performSuspending(routeSummaryDaoImpl3.getDatabase(), true, false, new RouteRowMapper(db, routeSummaryDaoImpl3, 2), continuation);
            case 3:
                RouteSummaryDaoImpl routeSummaryDaoImpl4 = this.dao;
                return androidx.room.util.DBUtil.performSuspending(routeSummaryDaoImpl4.getDatabase(), true, false, new RouteRowMapper(db, routeSummaryDaoImpl4, 3), continuation);
            case 4:
                RouteSummaryDaoImpl routeSummaryDaoImpl5 = this.dao;
                return androidx.room.util.DBUtil.performSuspending(routeSummaryDaoImpl5.getDatabase(), true, false, new RouteRowMapper(db, routeSummaryDaoImpl5, 4), continuation);
            case 5:
                RouteSummaryDaoImpl routeSummaryDaoImpl6 = this.dao;
                return androidx.room.util.DBUtil.performSuspending(routeSummaryDaoImpl6.getDatabase(), true, false, new RouteRowMapper(db, routeSummaryDaoImpl6, 5), continuation);
            case 6:
                RouteSummaryDaoImpl routeSummaryDaoImpl7 = this.dao;
                return androidx.room.util.DBUtil.performSuspending(routeSummaryDaoImpl7.getDatabase(), true, false, new RouteRowMapper(db, routeSummaryDaoImpl7, 6), continuation);
            // Covers index 7 and every value outside 0 to 6.
            default:
                RouteSummaryDaoImpl routeSummaryDaoImpl8 = this.dao;
                return androidx.room.util.DBUtil.performSuspending(routeSummaryDaoImpl8.getDatabase(), true, false, new RouteRowMapper(db, routeSummaryDaoImpl8, 7), continuation);
        }
    }
}
