package com.alsatra.wellsitenavigatorusa.common.utils

import androidx.room.util.performBlocking
import app.db.query.DatabaseQueryFunction
import com.alsatra.wellsitenavigatorusa.data.repositories.EntranceRepository2

/**
 * Blocks the calling thread while entrances are cleared; do not call it from the main thread.
 */
internal fun clearEntrancesOnLogout(repository: EntranceRepository2) {
    val entranceDao = repository.database.entranceDao()
    // Runs query function 24 as a write inside a transaction.
    performBlocking(entranceDao.database, false, true, DatabaseQueryFunction(24))
}
