/*
 * Clears custom markers during logout with a writable, transactional Room call on the repository's
 * database, blocking the calling thread until it finishes.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

import androidx.room.util.performBlocking
import app.db.query.DatabaseQueryFunction
import com.alsatra.wellsitenavigatorusa.data.repositories.DbCustomMarkersRepository

internal fun clearCustomMarkersOnLogout(repository: DbCustomMarkersRepository) {
    val customMarkerDao = repository.database.customMarkerDao()
    performBlocking(repository.database, false, true, DatabaseQueryFunction(21))
}
