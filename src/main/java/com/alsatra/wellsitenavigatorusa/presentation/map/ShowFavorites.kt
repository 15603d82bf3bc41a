/*
 * Switches the map into favorites-only mode. showFavorites pairs the writable database with the
 * read-only instance, then runs loadFavorites through the project's launch helper with success and
 * failure handlers. If there is no read-only instance, it posts a message instead. A null or empty
 * result posts a no-favorites message and clears the favorites-only flag in LiveData and
 * preferences. Otherwise selections are cleared, the flag and folder are saved, and the markers
 * are published.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.extensions.launch
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabaseReadOnly
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation
import com.alsatra.wellsitenavigatorusa.data.repositories.FavoriteRepository2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun MapViewModel.showFavorites(folderShowingFavorites: Long?) {
    val instance = WellsiteDatabaseReadOnly.instance
    if (instance != null) {
        // Writable database paired with the read-only instance
        val repo = FavoriteRepository2(
            database = WellsiteDatabase.getInstance(application.applicationContext),
            readOnlyDatabase = instance
        )
        viewModelScope.launch(
            operation = { loadFavorites(folderShowingFavorites, repo) },
            success = { favorites -> onFavoritesLoaded(favorites, folderShowingFavorites) },
            failure = { e -> onFavoritesError(e) }
        )
    } else {
        // Uses a raw resource id rather than an R constant.
        val str = application.applicationContext.getString(2132083058)
        messageLiveData.postValue(str)
    }
}

private fun MapViewModel.onFavoritesLoaded(favorites: List<MyLocation>?, folderShowingFavorites: Long?) {
    // Runs on IO, so LiveData is updated with postValue rather than setValue.
    viewModelScope.launch(Dispatchers.IO) {
        if (favorites == null || favorites.isEmpty()) {
            val str = application.applicationContext.getString(R.string.map_no_favorites_found)
            messageLiveData.postValue(str)
            onlyFavoritesVisible.postValue(false)
            PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_SHOW_ONLY_FAVORITES, false)
        } else {
            // Selections are cleared on Main and finish before preferences and markers change, so
            // the old selection never overlaps the new marker set.
            withContext(Dispatchers.Main) { clearSelectedMarkers() }
            PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_SHOW_ONLY_FAVORITES, true)
            // The stored folder may be null, which makes a later loadFavorites call read all
            // favorites.
            PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_FOLDER_SHOWING_FAVORITES, folderShowingFavorites)
            onlyFavoritesVisible.postValue(true)
            markersLiveData.postValue(favorites)
        }
    }
}

/**
 * The exception is not inspected; every failure posts the same message.
 */
internal fun MapViewModel.onFavoritesError(e: Exception) {
    messageLiveData.postValue(application.applicationContext.getString(R.string.map_no_markers_with_tag_found))
}
