package com.alsatra.wellsitenavigatorusa.core.database.daos

import androidx.room.RoomDatabase
import androidx.room.EntityUpsertAdapter as c_2

class RouteCacheDao(
    val database: RoomDatabase,
) {
    /**
     * Both adapters are built with 0 and passed to c_2.
     */
    val workModel: c_2<Any> = c_2(DaoInsertionAdapter(0), DaoUpdateDeleteAdapter(0))
}
