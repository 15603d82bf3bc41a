/*
 * Assigns a custom marker to a layer in the pinned-marker repository, then shows the label toast
 * on the main dispatcher.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveMarkerLayer(
    layerOnline: String?,
    markerOnlineId: String?,
    markerId: String?,
    model: MapViewModel,
    userId: Int,
    selectedLayer: String?,
    callback: (() -> Unit)?
) {
    // The online layer applies only when the ids match; if both are null, it returns early without
    // writing.
    if (layerOnline != null && markerOnlineId == markerId) {
        model.pinnedMarkerRepository.setCustomMarkerLayer(
            userId = userId,
            customMarkerId = markerId ?: return,
            layerId = layerOnline
        )
        withContext(Dispatchers.Main) { persistUserLayerLabel(model, callback) }
        return
    }

    // Otherwise selectedLayer is stored; if it is null, nothing is written and the callback never
    // runs.
    selectedLayer?.let {
        val pinnedMarkerRepository = model.pinnedMarkerRepository
        pinnedMarkerRepository.setCustomMarkerLayer(
            userId = userId,
            customMarkerId = markerId ?: return,
            layerId = selectedLayer
        )
        withContext(Dispatchers.Main) { persistSelectedLayerLabel(model, callback) }
    }
}
