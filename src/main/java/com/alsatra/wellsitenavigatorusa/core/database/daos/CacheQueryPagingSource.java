/*
 * Pages LocalRouteFolder items out of a Room raw query with limit/offset paging. The base class
 * runs the sliced query and passes it to convertRows, which reads the rows through RouteListReader
 * on the DAO's database.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos;

import kotlin.coroutines.Continuation;

public final class CacheQueryPagingSource extends androidx.room.paging.LimitOffsetPagingSource<app.cache.local.LocalRouteFolder> {
    public final int queryIndex;
    public final RouteCacheDao dao;

    public CacheQueryPagingSource(androidx.room.RoomRawQuery sourceQuery, RouteCacheDao routeCacheDao, androidx.room.RoomDatabase database, String[] tables, int queryIndex) {
        super(sourceQuery, database, tables);
        this.queryIndex = queryIndex;
        this.dao = routeCacheDao;
    }

    @Override
    protected final Object convertRows(androidx.room.RoomRawQuery db, int itemCount, Continuation continuation) {
        // Every queryIndex value, including 0, takes the same path, so the index does not change
        // the result here.
        switch (this.queryIndex) {
            case 0:
                RouteCacheDao routeCacheDao = this.dao;
                // Runs the reader as a read-only call outside a transaction, suspending on the
                // given continuation.
                return androidx.room.util.DBUtil.performSuspending(routeCacheDao.getDatabase(), true, false, new RouteListReader(db), continuation);
            default:
                RouteCacheDao routeCacheDao2 = this.dao;
                return androidx.room.util.DBUtil.performSuspending(routeCacheDao2.getDatabase(), true, false, new RouteListReader(db), continuation);
        }
    }
}
