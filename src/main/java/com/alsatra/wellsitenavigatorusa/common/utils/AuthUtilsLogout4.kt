/*
 * Clears entrances during logout with a blocking Room call that runs a query function on the
 * singleton WellsiteDatabase in a writable transaction.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

import androidx.room.util.performBlocking
import app.db.query.DatabaseQueryFunction
import com.alsatra.wellsitenavigatorusa.data.repositories.EntranceRepository2
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase

internal fun clearEntrancesOnLogout(repository: EntranceRepository2) {
    val entranceDao = WellsiteDatabase.getInstance(WellsiteApplication.instance).favoriteDao()
    // This call blocks the calling thread until the transaction finishes.
    performBlocking(entranceDao.database, false, true, DatabaseQueryFunction(24))
}
