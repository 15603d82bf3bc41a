/*
 * Gathers the pin state and favorite state for one marker, then hands them to the callback on the
 * Main dispatcher through FavoriteCallbackAction. The status it reports is the one the supplied
 * location already holds.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavoriteMarkerLookupAction(
    private val model: MapViewModel,
    private val markerId: String,
    private val onlineLayer: String,
    private val userId: Int,
    private val callback: (Boolean, String?, Boolean, String?) -> Unit,
    private val location: MyLocation,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Extracted from lambda block in markerIsFavorite
        val isCustomMarkerPinned = model.pinnedMarkerRepository.isCustomMarkerPinned(userId, markerId, onlineLayer)
        val isFavorite = model.favoriteMarkers.isFavorite(markerId)
        // The nickname is only fetched for favorites, so a non-favorite always reports null here.
        val nickname: String? = if (isFavorite) model.favoriteMarkers.getFavoriteName(markerId) else null
        val disp = Dispatchers.Main
        
        // withContext passes its own scope in as the action's argument.
        withContext(disp, FavoriteCallbackAction(callback, isFavorite, nickname, isCustomMarkerPinned, location)::invoke)
    }
}
