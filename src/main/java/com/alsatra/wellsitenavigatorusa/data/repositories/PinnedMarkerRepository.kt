/*
 * Manages a user's pinned custom markers per layer through the formationDao of the writable
 * WellsiteDatabase, and records hidden markers through the tagDao. Marker ids arrive as strings
 * and are parsed to numbers before each DAO call. Each pin is addressed by marker id, user id and
 * layer id together. Clearing a layer reuses the lookup and delete methods, with one delete per
 * pinned row.
 */
package com.alsatra.wellsitenavigatorusa.data.repositories

import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase

import app.database.queries.DatabasePinnedMarker
import app.database.queries.UnpinnedCustomMarker

class PinnedMarkerRepository(private val database: WellsiteDatabase) {

    fun getPinnedCustomMarkers(userId: Int, layerId: String): List<DatabasePinnedMarker> {
        return database.formationDao().getPinnedCustomMarkers(layerId, userId)
    }

    fun isCustomMarkerPinned(userId: Int, customMarkerId: String, layerId: String): Boolean {
        // Integer.parseInt throws NumberFormatException for an id that is not numeric or is
        // outside the Int range.
        val markerId = Integer.parseInt(customMarkerId)
        return database.formationDao().isPinnedCustomMarker(markerId, userId, layerId)
    }

    /** Removes every pin of the user on the layer. */
    fun clearAndRemoveHiddenMarkers(layerId: String, userId: Int) {
        // Each markerId is turned back into a string only for deletePinnedCustomMarker to parse
        // again; with no pins, nothing is deleted.
        getPinnedCustomMarkers(userId, layerId).forEach { deletePinnedCustomMarker(userId, it.markerId.toString(), layerId) }
    }

    fun deletePinnedCustomMarker(userId: Int, customMarkerId: String, layerId: String) {
        database.formationDao().deletePinnedCustomMarker(Integer.parseInt(customMarkerId), userId, layerId)
    }

    /** Hides the custom marker from the user's map; the id must be numeric. */
    fun unpinCustomMarker(customMarkerId: String, userId: Int) {
        database.tagDao().insert(UnpinnedCustomMarker(customMarkerId.toLong(), userId))
    }

    fun setCustomMarkerLayer(
        userId: Int,
        customMarkerId: String,
        layerId: String
    ) {
        return database.formationDao().setCustomMarkerPinnedLayer(
            markerId = Integer.parseInt(customMarkerId),
            userId = userId,
            layerId = layerId
        )
    }

    fun insertPinnedCustomMarker(userId: Int, customMarkerId: String, layerId: String) {
        val markerId = Integer.parseInt(customMarkerId)
        val pinnedCustomMarker = DatabasePinnedMarker()
        pinnedCustomMarker.markerId = markerId
        pinnedCustomMarker.layerId = layerId
        pinnedCustomMarker.userId = userId
        return database.formationDao().insertPinnedCustomMarker(pinnedCustomMarker)
    }
}
