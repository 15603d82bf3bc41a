/*
 * Loads the map locations to show when only favorites are visible. A null folder id reads favorite
 * rows through a blocking query on the writable database. Any other value reads that folder's
 * entries from the custom marker DAO. Both paths reduce the rows to marker ids and resolve them
 * through the read-only database's marker DAO. Null comes back when the read-only database is
 * absent or the lookup returns null.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import androidx.room.util.performBlocking
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabaseReadOnly
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation
import com.alsatra.wellsitenavigatorusa.data.repositories.FavoriteRepository2
import app.database.queries.DatabaseFavorite
import app.database.queries.FavoriteFolder
import app.db.query.DatabaseQueryFunction

suspend fun loadFavorites(folderShowingFavorites: Long?, dbFavoriteRepository: FavoriteRepository2): List<MyLocation>? {
    val repository = dbFavoriteRepository
    // Null selects the favorites query below; any other value is used as a folder id.
    if (folderShowingFavorites == null) {
        val readOnlyDatabase: WellsiteDatabaseReadOnly? = repository.readOnlyDatabase
        if (readOnlyDatabase != null) {
            val settingsDao = repository.database.settingsDao()
            val query = DatabaseQueryFunction(28)
            val favorites = performBlocking(settingsDao.database, true, false, query) as List<DatabaseFavorite>
            // Ids keep the order the rows came in, and repeated ids are passed on unchanged.
            val markerIds = java.util.ArrayList<Int>(favorites.size)
            for (favorite in favorites) {
                markerIds.add(favorite.markerId)
            }
            val locations: List<MyLocation>? = readOnlyDatabase.markerDao().getByIds(markerIds)
            if (locations != null) {
                return locations
            }
        }
        // Reached only when the read-only database is missing or getByIds gave null; an empty list
        // from getByIds is returned as an empty list, not as null.
        return null
    }
    val longValue = folderShowingFavorites

    val readOnlyDatabase: WellsiteDatabaseReadOnly? = repository.readOnlyDatabase
    if (readOnlyDatabase != null) {
        // The cast is unchecked, so a list of another element type only fails once an element is
        // read as FavoriteFolder.
        val folderEntries = repository.database.customMarkerDao().getByFolderId(longValue) as List<FavoriteFolder>
        val markerIds = java.util.ArrayList<Int>(folderEntries.size)
        for (entry in folderEntries) {
            markerIds.add(entry.markerId)
        }
        val locations: List<MyLocation>? = readOnlyDatabase.markerDao().getByIds(markerIds)
        if (locations != null) {
            return locations
        }
    }
    return null
}
