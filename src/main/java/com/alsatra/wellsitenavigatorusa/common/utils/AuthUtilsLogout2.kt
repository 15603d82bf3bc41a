/*
 * Clears favorites during logout by running a database query function on the favorite DAO's Room
 * database, suspending until it completes.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

import androidx.room.util.performSuspending
import app.db.query.DatabaseQueryFunction
import com.alsatra.wellsitenavigatorusa.data.repositories.FavoriteRepository2
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase

internal suspend fun clearFavoritesOnLogout(favoriteRepository: FavoriteRepository2) {
    val favoriteDao = WellsiteDatabase.getInstance(WellsiteApplication.instance).favoriteDao()
    // The flags ask for a writable connection (false for read-only) inside a transaction (true).
    performSuspending(favoriteDao.database, false, true, DatabaseQueryFunction(26))
}
