/*
 * Runs the repository's hidden-marker cleanup for one layer and user, then notifies the caller.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MapViewModel.clearAndRemoveHiddenMarkers(
    selectedLayer: String,
    userId: Int,
    callback: (String) -> Unit,
    layerText: String
) {
    pinnedMarkerRepository.clearAndRemoveHiddenMarkers(selectedLayer, userId)
    withContext(Dispatchers.Main) {
        // The callback gets layerText, not selectedLayer, and runs on the main thread only after
        // the repository call returns.
        callback(layerText)
    }
}
