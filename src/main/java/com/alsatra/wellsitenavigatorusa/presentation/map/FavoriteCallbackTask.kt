/*
 * Reads a marker's name and icon in the calling coroutine, then switches to the main dispatcher so
 * that only FavoriteUpdate runs there, with those values and the given tag.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerTag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavoriteCallbackTask(
    private val viewModel: MapViewModel,
    private val markerId: String,
    private val tag: MarkerTag
) {
    suspend fun run() {
        val name = viewModel.markerRepository.getName(markerId)
        val iconUri = viewModel.markerStore.getMarkerIcon(markerId)

        withContext(Dispatchers.Main) {
            FavoriteUpdate(viewModel, markerId, name, tag, iconUri).run()
        }
    }
}
