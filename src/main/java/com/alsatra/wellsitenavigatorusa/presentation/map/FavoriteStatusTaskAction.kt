/*
 * Fetches only the marker's status and reports it on the Main dispatcher as a non-favorite,
 * unpinned marker with no nickname.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavoriteStatusTaskAction(
    private val model: MapViewModel,
    private val markerId: String,
    private val callback: (Boolean, String?, Boolean, String?) -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Extracted from lambda block in markerIsFavorite
        val status = getMarkerStatus(markerId)
        val disp = Dispatchers.Main
        
        // The fixed false, null and false values fill the favorite, nickname and pinned slots.
        withContext(disp, FavoriteVoidCallbackAction(callback, false, null, false, status)::invoke)
    }
}
