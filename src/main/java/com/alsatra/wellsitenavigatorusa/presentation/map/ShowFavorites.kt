package com.alsatra.wellsitenavigatorusa.presentation.map

import androidx.lifecycle.viewModelScope
import com.google.android.gms.measurement.internal.w_2
import com.mapbox.maps.extension.style.sources.a_2
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.extensions.launchSafely
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabaseReadOnly
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation
import com.alsatra.wellsitenavigatorusa.data.repositories.FavoriteRepository2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Does nothing but post a message when the read-only database instance is not yet available, since
 * both databases are needed to resolve favorites.
 */
fun MapViewModel.showFavorites(folderShowingFavorites: Long?) {
    val instance = WellsiteDatabaseReadOnly.instance
    if (instance != null) {
        val callback: w_2 = WellsiteDatabase.callback
        // Writable database paired with the read-only instance
        val repo = FavoriteRepository2(
            database = a_2.g(application, "getApplicationContext(...)", callback),
            readOnlyDatabase = instance
        )
        // Failures in loading go to onFavoritesError instead of propagating out of the view model
        // scope.
        viewModelScope.launchSafely(
            task = { loadFavorites(folderShowingFavorites, repo) },
            success = { favorites -> onFavoritesLoaded(favorites, folderShowingFavorites) },
            error = { e -> onFavoritesError(e) }
        )
    } else {
        val str = application.applicationContext.getString(2132083058)
        messageLiveData.postValue(str)
    }
}

/**
 * Runs on IO because it writes preferences; only clearing the selection needs the main thread.
 */
private fun MapViewModel.onFavoritesLoaded(favorites: List<MyLocation>?, folderShowingFavorites: Long?) {
    viewModelScope.launch(Dispatchers.IO) {
        // Null and empty are treated alike: favorites-only mode is switched off, both in live data
        // and in the stored preference, so it is not restored on the next launch.
        if (favorites == null || favorites.isEmpty()) {
            val str = application.applicationContext.getString(R.string.map_no_favorites_found)
            messageLiveData.postValue(str)
            showOnlyFavoritesLiveData.postValue(false)
            PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_SHOW_ONLY_FAVORITES, false)
        } else {
            // Selection is cleared before the favorites list is published, so no stale selection
            // refers to markers that are no longer shown.
            withContext(Dispatchers.Main) { clearSelectedMarkers() }
            PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_SHOW_ONLY_FAVORITES, true)
            // The folder is stored even when null, which restores the all-favorites view.
            PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_FOLDER_SHOWING_FAVORITES, folderShowingFavorites)
            showOnlyFavoritesLiveData.postValue(true)
            favoritesLiveData.postValue(favorites)
        }
    }
}

private fun MapViewModel.onFavoritesError(e: Exception) {
    messageLiveData.postValue(application.applicationContext.getString(R.string.map_no_markers_with_tag_found))
}
