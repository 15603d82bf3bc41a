/*
 * Takes a resolved MyLocation and passes it, together with the marker's id, name, type and result
 * callback, to markerIsFavorite in a new coroutine for each call.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MarkerFavoriteLocationHandler(
        private val viewModel: MapViewModel,
        private val markerId: String,
        private val markerName: String,
        private val markerType: Int,
        private val onResult: (Boolean, String?, Boolean, String) -> Unit
): (MyLocation) -> Unit {
    override fun invoke(location: MyLocation) {
        // Runs on Dispatchers.IO off the main thread; viewModelScope cancels the work when the
        // view model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            markerIsFavorite(viewModel, markerId, markerName, markerType, onResult, location)
        }
    }
}
