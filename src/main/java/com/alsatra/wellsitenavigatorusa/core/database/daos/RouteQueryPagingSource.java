package com.alsatra.wellsitenavigatorusa.core.database.daos;

import kotlin.coroutines.Continuation;

public final class RouteQueryPagingSource extends androidx.room.paging.b_2 {
    public final int queryIndex;
    public final RouteSummaryDaoImpl dao;

    public RouteQueryPagingSource(androidx.room.O_2 sourceQuery, RouteSummaryDaoImpl routeSummaryDaoImpl, androidx.room.I_2 database, String[] tables, int queryIndex) {
        this.queryIndex = queryIndex;
        this.dao = routeSummaryDaoImpl;
        // The fields are set before the super call, so callbacks made during construction already
        // see the dao and index.
        super(sourceQuery, database, tables);
    }

    @Override
    public final Object e(androidx.room.O_2 db, Continuation continuation) {
        // Indexes 0 to 6 each select the block with the same number. Any other value, negative or
        // above 6, runs block 7, so adding a query means adding a case before the default.
        switch (this.queryIndex) {
            case 0:
                RouteSummaryDaoImpl routeSummaryDaoImpl = this.dao;
                // Each block receives both the caller's query handle and the dao, while the dao's
                // database is what the call runs against.
                return androidx.room.util.a_2.o(routeSummaryDaoImpl.database, true, false, new RouteQueryBlock(db, routeSummaryDaoImpl, 0), continuation);
            case 1:
                RouteSummaryDaoImpl routeSummaryDaoImpl2 = this.dao;
                return androidx.room.util.a_2.o(routeSummaryDaoImpl2.database, true, false, new RouteQueryBlock(db, routeSummaryDaoImpl2, 1), continuation);
            case 2:
                RouteSummaryDaoImpl routeSummaryDaoImpl3 = this.dao;
                return androidx.room.util.a_2.o(routeSummaryDaoImpl3.database, true, false, new RouteQueryBlock(db, routeSummaryDaoImpl3, 2), continuation);
            case 3:
                RouteSummaryDaoImpl routeSummaryDaoImpl4 = this.dao;
                return androidx.room.util.a_2.o(routeSummaryDaoImpl4.database, true, false, new RouteQueryBlock(db, routeSummaryDaoImpl4, 3), continuation);
            case 4:
                RouteSummaryDaoImpl routeSummaryDaoImpl5 = this.dao;
                return androidx.room.util.a_2.o(routeSummaryDaoImpl5.database, true, false, new RouteQueryBlock(db, routeSummaryDaoImpl5, 4), continuation);
            case 5:
                RouteSummaryDaoImpl routeSummaryDaoImpl6 = this.dao;
                return androidx.room.util.a_2.o(routeSummaryDaoImpl6.database, true, false, new RouteQueryBlock(db, routeSummaryDaoImpl6, 5), continuation);
            case 6:
                RouteSummaryDaoImpl routeSummaryDaoImpl7 = this.dao;
                return androidx.room.util.a_2.o(routeSummaryDaoImpl7.database, true, false, new RouteQueryBlock(db, routeSummaryDaoImpl7, 6), continuation);
            // The default branch is the eighth query, not an error path, so a bad index silently
            // runs block 7.
            default:
                RouteSummaryDaoImpl routeSummaryDaoImpl8 = this.dao;
                return androidx.room.util.a_2.o(routeSummaryDaoImpl8.database, true, false, new RouteQueryBlock(db, routeSummaryDaoImpl8, 7), continuation);
        }
    }
}
