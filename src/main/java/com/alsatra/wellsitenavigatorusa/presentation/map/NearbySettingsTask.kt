/*
 * Applies three saved visibility preferences to the view model in a fixed order: nearby official
 * markers, nearby custom markers, then favorites. An unset or null preference falls back to its
 * default, which is shown for both nearby options and hidden for favorites. Only the favorites
 * branch launches separate work, so run can return before the favorites are shown.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper.Key
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NearbySettingsTask(private val viewModel: MapViewModel) {
    suspend fun run() {
        val showNearbyOfficialMarkers =
            PreferenceHelper.get<Boolean>(viewModel.preferences, Key.USER_SHOW_NEARBY_MARKERS, true) ?: true
        when (showNearbyOfficialMarkers) {
            true -> viewModel.showNearbyMarkers()
            false -> viewModel.hideNearbyMarkers()
        }

        val showNearbyCustomMarkers =
            PreferenceHelper.get<Boolean>(viewModel.preferences, Key.USER_SHOW_NEARBY_CUSTOM_MARKERS, true) ?: true
        when (showNearbyCustomMarkers) {
            true -> viewModel.showNearbyCustomMarkers()
            false -> viewModel.clearHiddenCustomMarkersInMap()
        }

        val showFavorites =
            PreferenceHelper.get<Boolean>(viewModel.preferences, Key.USER_SHOW_ONLY_FAVORITES, false) ?: false
        when (showFavorites) {
            true -> {
                // -1 is stored when no folder is selected
                val folderIdShowingFavorites = viewModel.preferences.getLong(
                    Key.USER_FOLDER_SHOWING_FAVORITES.key,
                    -1
                ).let {
                    // The -1 sentinel becomes null, which showFavorites receives as "no folder".
                    if (it == -1L) {
                        null
                    } else {
                        it
                    }
                }

                // Launched in viewModelScope on IO, so it outlives this call and is cancelled
                // along with the view model.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.showFavorites(folderIdShowingFavorites)
                }
            }

            false -> viewModel.hideFavorites()
        }
    }
}
