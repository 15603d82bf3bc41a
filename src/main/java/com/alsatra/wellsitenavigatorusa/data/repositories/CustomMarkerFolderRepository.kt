/*
 * Keeps the links between markers and folders in the local database through the cluster DAO, where
 * each link holds a marker id, a folder id and a position. Marker ids that arrive as strings are
 * parsed with toInt, so a non-numeric id throws NumberFormatException before the DAO is called.
 */
package com.alsatra.wellsitenavigatorusa.data.repositories

import app.database.queries.CustomMarkerFolder
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase

class CustomMarkerFolderRepository(private val database: WellsiteDatabase) {

    fun addMarkerToFolder(position: Int, markerId: String, parentFolderId: Long) {
        database.clusterDao()
            .addMarkerToFolder(CustomMarkerFolder(markerId.toInt(), parentFolderId, position))
    }

    /** markerId must parse as an Int. */
    fun deleteAllMarkers(markerId: String) {
        database.clusterDao().deleteMarkerLinks(markerId.toInt())
    }

    /** The marker links of the folder, in their order there. */
    fun getMarkersByFolder(folderId: Long): List<CustomMarkerFolder> =
        database.clusterDao().getMarkersByFolder(folderId)

    /**
     * The position stored for this marker within this folder.
     */
    fun getMarkerOrder(markerId: Int, folderId: Long): Int =
        database.clusterDao().getMarkerOrder(markerId, folderId)

    fun getMarkerIdsByFolder(parentFolderId: Long): ArrayList<Int> {
        val savedIds = database.clusterDao().getMarkersByFolder(parentFolderId)
        // Keeps only the marker ids of the links, in the order the DAO returns them; for example,
        // links for markers 4 and 9 give [4, 9].
        return ArrayList(savedIds.map { it.markerId })
    }
}
