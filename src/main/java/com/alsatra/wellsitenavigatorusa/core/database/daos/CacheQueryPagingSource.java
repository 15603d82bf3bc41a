package com.alsatra.wellsitenavigatorusa.core.database.daos;

import kotlin.coroutines.Continuation;

public final class CacheQueryPagingSource extends androidx.room.paging.b_2 {
    public final int queryIndex;
    public final RouteCacheDao dao;

    public CacheQueryPagingSource(androidx.room.O_2 sourceQuery, RouteCacheDao routeCacheDao, androidx.room.I_2 database, String[] tables, int queryIndex) {
        this.queryIndex = queryIndex;
        this.dao = routeCacheDao;
        // The fields are assigned before the super call, so they are already set if the superclass
        // constructor calls back into e.
        super(sourceQuery, database, tables);
    }

    @Override
    public final Object e(androidx.room.O_2 db, Continuation continuation) {
        // Only index 0 gets block 0. Every other index, including out-of-range ones, runs block 1.
        switch (this.queryIndex) {
            case 0:
                RouteCacheDao routeCacheDao = this.dao;
                // The dao's database is passed for this call, while the query handle from the
                // caller goes into the block.
                return androidx.room.util.a_2.o(routeCacheDao.database, true, false, new CacheQueryBlock(db, 0), continuation);
            default:
                RouteCacheDao routeCacheDao2 = this.dao;
                return androidx.room.util.a_2.o(routeCacheDao2.database, true, false, new CacheQueryBlock(db, 1), continuation);
        }
    }
}
