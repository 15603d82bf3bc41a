package com.alsatra.wellsitenavigatorusa.presentation.map

import logging.AppLog

import com.google.android.gms.maps.model.Marker
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerTag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Takes markers off the map whose tag id is among the user's unpinned ids. Any failure is logged
 * and swallowed, so the map may be left partly cleared.
 */
internal suspend fun MapViewModel.clearHiddenCustomMarkersInMap(userId: Int) {
    try {
        val dao = databaseHelper.tagDao()

        // Step 1: Get all unpinned custom marker IDs and convert longs to strings
        val pinnedIds = dao.getUnPinnedMarkersIds(userId).map { it.toString() }

        // Step 2: Switch to main thread for map operations (since nearbyMarkers and marker removal are UI-related)
        withContext(Dispatchers.Main) {
            // Using mutable iterator to safely remove markers while iterating
            val iterator = nearbyMarkers.iterator()

            while (iterator.hasNext()) {
                val marker: Marker = iterator.next()
                // Markers without a MarkerTag give a null id, which never matches the string list,
                // so they stay.
                val markerTag = marker.tag as? MarkerTag
                val markerID = markerTag?.markerId

                // Remove marker if its ID is in the list of unpinned IDs
                if (markerID in pinnedIds) {
                    // Removed from the map before the list so the list never holds a marker that
                    // is gone.
                    marker.remove()

                    // Remove the marker from nearbyMarkers safely
                    iterator.remove()
                }
            }
        }

    } catch (ex: Exception) {
        AppLog.log("Unpinned Custom Marker", ex.toString(), ex)  // Log any errors
    }
}
