/*
 * Looks up pin state, favorite state, nickname and status for one marker in the selected layer,
 * then reports all four to the callback on the Main dispatcher.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavoriteStatusLookupAction(
    private val model: MapViewModel,
    private val markerId: String,
    private val selectedLayer: String,
    private val userId: Int,
    private val callback: (Boolean, String?, Boolean, String?) -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Extracted from lambda block in markerIsFavorite
        val isCustomMarkerPinned = model.pinnedMarkerRepository.isCustomMarkerPinned(userId, markerId, selectedLayer)
        val isFavorite = model.favoriteMarkers.isFavorite(markerId)
        // This is null when the marker is not a favorite, and in that case the name lookup is
        // skipped.
        val nickname: String? = if (isFavorite) model.favoriteMarkers.getFavoriteName(markerId) else null
        // The status comes from getMarkerStatus, not from a location object.
        val status = getMarkerStatus(markerId)
        val disp = Dispatchers.Main
        
        withContext(disp, FavoriteStatusCallbackAction(callback, isFavorite, nickname, isCustomMarkerPinned, status)::invoke)
    }
}
