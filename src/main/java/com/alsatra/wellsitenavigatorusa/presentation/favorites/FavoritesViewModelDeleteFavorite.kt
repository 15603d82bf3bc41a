package com.alsatra.wellsitenavigatorusa.presentation.favorites

import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Applies the local delete first, removes linked folder rows, then tries the remote unfavorite.
// Auth/API failure only logs.
internal suspend fun FavoritesViewModel.deleteFavorite(id: String, callback: () -> Unit) {
    favoriteSectionsDatabaseRepository.deleteFavorite(id)
    favoriteFolderRepository.deleteByMarkerId(id)

    try {
        // A missing token throws here and id.toInt() throws on a non-numeric id; either way the
        // catch only logs, and the local rows stay deleted.
        val token = preferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null)!!
        featureRepository.removeFavoriteById(token, id.toInt())
    } catch (e: Exception) {
        timber.log.Timber.tag("Favorites").e(e)
    }

    errorEvents.postValue(false)
    // The callback is switched to the main thread, so callers may update UI state in it.
    withContext(Dispatchers.Main) {
        callback()
    }
}
