/*
 * Reports on the main thread whether a marker is a favorite, its favorite name, and whether it is
 * pinned for the given user and layer.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites

import com.alsatra.wellsitenavigatorusa.data.repositories.PinnedMarkerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FavoritesViewModel.markerIsFavorite(
    dbPinnedMarkersRepository: PinnedMarkerRepository,
    markerId: String,
    selectedLayer: String,
    userId: Int,
    callback: (Boolean, String?, Boolean) -> Unit
) {

    val isMarkerPinned = dbPinnedMarkersRepository.isCustomMarkerPinned(userId, markerId, selectedLayer)

    // The name is looked up only for favorites; a non-favorite reports null. The pinned flag is
    // computed either way.
    if (favoriteSectionsDatabaseRepository.isFavorite(markerId)) {
        val name = favoriteSectionsDatabaseRepository.getFavoriteName(markerId)

        withContext(Dispatchers.Main) {
            callback(true, name, isMarkerPinned)
        }
    } else {
        withContext(Dispatchers.Main) { callback(false, null, isMarkerPinned) }
    }

}
