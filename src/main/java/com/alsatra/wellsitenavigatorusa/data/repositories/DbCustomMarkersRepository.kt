/*
 * Reads and writes custom markers in the local database, mostly through the route DAO, and maps
 * the stored CustomMarker2 rows to CustomMarker. Folder links come from the cluster DAO, and the
 * unpinned ids come from the custom marker DAO. Marker ids arrive as strings and are parsed with
 * toLong or toInt depending on the method, so a non-numeric id throws NumberFormatException.
 */
package com.alsatra.wellsitenavigatorusa.data.repositories

import app.database.queries.CustomMarker2
import com.alsatra.wellsitenavigatorusa.data.database.DatabaseFavoriteStatus
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker
import com.alsatra.wellsitenavigatorusa.data.entities.mapper.asListOrEmpty
import com.alsatra.wellsitenavigatorusa.data.entities.mapper.toCustomMarker
import com.alsatra.wellsitenavigatorusa.data.entities.mapper.toCustomMarkers
import com.alsatra.wellsitenavigatorusa.data.entities.sections.CustomMarkersFolderSection

class DbCustomMarkersRepository(val database: WellsiteDatabase) {
    /**
     * Pairs every stored marker with the main folder's folders, setting each folder's size to its
     * count of marker links.
     */
    suspend fun getCustomMarkersFolderSections(mainFolder: Int): CustomMarkersFolderSection {
        val markers = database.routeDao().getAll().map { it.toCustomMarker() }
        val folders = database.searchDao().runWithId(mainFolder).asListOrEmpty()
        folders.forEach {
            // One link query per folder, so three folders mean three extra reads after the markers
            // and folders are loaded.
            val folderMarkers = database.clusterDao().getMarkersByFolder(it.folderId)
            it.size = folderMarkers.size
        }
        return CustomMarkersFolderSection(markers, folders)
    }

    /**
     * Stores mainFolderId as the row's onlineId and isFavorite as its mainFolder flag, and returns
     * whatever the DAO insert returns.
     */
    fun insertCustomMarker(
        latitude: Double,
        longitude: Double,
        order: Int,
        status: Int,
        mainFolderId: Int?,
        name: String,
        color: String,
        isFavorite: Boolean
    ) = database.routeDao().insertMarker(
        CustomMarker2(onlineId = mainFolderId, name = name, latitude = latitude, longitude = longitude, order = order, color = color, mainFolder = isFavorite, status = status)
    )

    fun updateMarkerFolder(folderId: Int, id: String) {
        // id is parsed as a Long here.
        database.routeDao().updateMarkerFolder(folderId, id.toLong())
    }

    fun updateMarkerOrders(markers: List<com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker>) {
        // One update call per marker, each writing that marker's order under its id converted to a
        // Long.
        markers.forEach {
            database.routeDao().updateMarkerOrder(it.id.toLong(), it.order)
        }
    }

    fun getCustomMarker(
        latitude: Double?,
        longitude: Double?,
        markerId: String
    ): CustomMarker? {
        // A null latitude selects lookup by id; otherwise the marker is found by position, and
        // longitude must then be non-null or the !! throws.
        val markedEntity =
            if (latitude == null) database.routeDao().getCustomMarkerById(markerId.toLong())
            else database.routeDao().getCustomMarkerByLatLng(latitude, longitude!!)
        // Null when no row matches; otherwise the row is mapped to a CustomMarker.
        return if (markedEntity == null) null
        else markedEntity.toCustomMarker()
    }

    /** markerId must parse as a Long. */
    fun updateCustomMarker(markerId: String, name: String, goesMainFolder: Boolean, color: String, lat: Double, lng: Double, status: Int) {
        database.routeDao().updateCustomMarker(markerId.toLong(), name, goesMainFolder, color, lat, lng, status)
    }

    /** Every stored custom marker, read on the caller's thread. */
    fun getCustomMarkersBlocking(): ArrayList<CustomMarker> = database.routeDao().getAll().toCustomMarkers()

    /** The custom markers shown on the user's map: every stored one but those the user unpinned. */
    suspend fun getCustomMarkers(userId: Int): List<CustomMarker> {
        // A set of ids gives quick membership tests; for example, unpinned {3} drops the row with
        // id 3 and keeps every other row.
        val unpinned = database.customMarkerDao().getUnpinnedCustomMarkerIds(userId).toSet()
        return database.routeDao().getAll().filter { it.id !in unpinned }.toCustomMarkers()
    }

    /** Moves the markers to the main folder, as when their folder is deleted. */
    fun updateMainFolderMarkers(ids: List<Int>) {
        database.routeDao().updateMainFolderMarkers(ids)
    }

    fun getMarkersForFolder(parentFolderId: Long): ArrayList<CustomMarker> {
        return database.routeDao().getMarkersForFolder(parentFolderId).toCustomMarkers()
    }

    fun deleteMarker(id: String) {
        database.routeDao().deleteCustomMarkerById(id.toLong())
    }

    fun setMarkerCompleted(markerId: String) {
        // Writes COMPLETED's value as the status. The id is parsed as an Int here, while
        // deleteMarker parses it as a Long.
        database.routeDao().updateMarkerStatusById(markerId.toInt(), DatabaseFavoriteStatus.COMPLETED.value)
    }
}
