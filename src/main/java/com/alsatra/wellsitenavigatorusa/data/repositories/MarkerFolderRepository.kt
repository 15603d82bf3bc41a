/*
 * Manages the links between favorites and folders through the custom-marker DAO: it lists the
 * marker ids linked to a folder, removes every link of one marker, and adds links singly or in
 * bulk.
 */
package com.alsatra.wellsitenavigatorusa.data.repositories

import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import app.database.queries.FavoriteFolder

class MarkerFolderRepository(val database: WellsiteDatabase) {

    /** The ids of the favorites linked to the folder. */
    fun getLinkedFolderIds(folderId: Long): List<Int> = getMarkerIdsInFolder(folderId)

    /*
     * @return ArrayList of marker IDs linked to a specific folder id
     */
    fun getMarkerIdsInFolder(folderId: Long): ArrayList<Int> {
        return ArrayList(
            database.customMarkerDao().getLinksByFolderId(folderId).map { it.markerId }
        )
    }

    /**
     * The marker id must be a decimal integer string, or toInt throws NumberFormatException;
     * insertLink has the same rule.
     */
    fun deleteByMarkerId(markerId: String) {
        database.customMarkerDao().deleteByMarkerId(markerId.toInt())
    }

    suspend fun insertLinks(folders: List<FavoriteFolder>){
        database.customMarkerDao().insertLinks(folders)
    }

    suspend fun insertLink(markerId: String, folderId: Long){
        database.customMarkerDao().insertLink(FavoriteFolder(
            markerId = markerId.toInt(),
            folderId = folderId
        ))
    }
}
