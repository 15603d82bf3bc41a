/*
 * Reads and writes custom folders in the local database through the search DAO. A folder has a
 * local Long id and may also have an Int online id from the server. The list readers return
 * CustomFolderWithMarkers entries: getFolders always puts one null entry first, while
 * getFoldersForMarker adds it only when the marker is flagged for the first folder.
 */
package com.alsatra.wellsitenavigatorusa.data.repositories

import app.database.queries.CustomFolder2
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.CustomFolderWithMarkers
import com.alsatra.wellsitenavigatorusa.data.entities.mapper.asListOrEmpty

class DbCustomFoldersRepository(private val database: WellsiteDatabase) {

    suspend fun getFolders(mainFolder: Int): MutableList<CustomFolderWithMarkers?> {
        // The list starts with a null entry, so two stored folders give [null, f1, f2] and none
        // gives [null].
        val result = mutableListOf<CustomFolderWithMarkers?>(null)
        result.addAll(database.searchDao().runWithId(id = mainFolder).asListOrEmpty())
        return result
    }

    fun insertFolder(userId: Int, name: String, onlineId: Int?) =
        database.searchDao().insertFolder(CustomFolder2(name = name, onlineId = onlineId, userId = userId))

    suspend fun getAll(mainFolder: Int) =
        database.searchDao().runWithId(id = mainFolder).asListOrEmpty()

    /**
     * Hands the online id and the local id to the DAO in that order.
     */
    fun updateFolderTimestamp(onlineId: Int, foldeId: Long) {
        database.searchDao().updateFolderTimestamp(onlineId, foldeId)
    }

    fun getOnlineFolderId(folderId: Long): Int? {
        return database.searchDao().getOnlineFolderId(folderId)
    }

    fun updateFolderName(name: String, folderId: Long) {
        database.searchDao().updateFolderName(name, folderId)
    }

    fun deleteFolder(folderId: Long) {
        database.searchDao().deleteFolder(folderId)
    }

    /**
     * Looks up the local id for a folder the server knows by this id.
     */
    fun getFolderIdById(mainFolderId: Int): Long? {
        return database.searchDao().getFolderIdById(mainFolderId)
    }

    fun getFoldersForMarker(markerId: String): ArrayList<CustomFolderWithMarkers?> {
        val folders = ArrayList<CustomFolderWithMarkers?>()
        // A null from the DAO counts as false, so no leading null is added.
        val containsFirstFolder = database.routeDao().containsFirstFolder(markerId.toInt()) ?: false
        // Both queries parse markerId with toInt, so a non-numeric id throws before any list is
        // built.
        val allCustomFolders = database.searchDao().getAll(markerId.toInt()).asListOrEmpty()
        if (containsFirstFolder) {
            // a null entry goes before the stored folders
            folders.add(null)
        }
        // Stored folders follow the optional null, keeping the DAO's order.
        folders.addAll(allCustomFolders)
        return folders
    }
}
