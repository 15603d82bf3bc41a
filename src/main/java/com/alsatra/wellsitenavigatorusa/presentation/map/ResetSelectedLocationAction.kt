/*
 * Returns a selected marker to normal: checks whether it is pinned for this user and layer, then
 * on the main thread either resets it or hides it.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ResetSelectedLocationAction(
    private val viewModel: MapViewModel,
    private val id: String,
    private val selectedLayer: String,
    private val userId: Int,
    private val dontRemoveHideSelected: Boolean,
    private val marker: Marker,
) {
    suspend operator fun invoke() {
        val isPinned = viewModel.pinnedMarkerRepository.isCustomMarkerPinned(userId, id, selectedLayer)

        // Only hide the marker when hiding is turned off and the marker is not pinned
        if (viewModel.hideSelectedState.value != false || isPinned) {
            // A null hide state also takes this reset branch, since only an explicit false skips
            // it.
            withContext(Dispatchers.Main) {
                resetMarker(viewModel, marker)
            }
        } else {
            // When dontRemoveHideSelected is true, the unpinned marker is left untouched.
            if (!dontRemoveHideSelected) {
                withContext(Dispatchers.Main) {
                    hideMarker(marker)
                }
            }
        }
    }
}
