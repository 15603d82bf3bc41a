package com.alsatra.wellsitenavigatorusa.presentation.map

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Pins the marker in layerOnline only when it is set and markerOnlineId matches markerId;
 * otherwise selectedLayer is used. Callback always runs on the main thread, even when nothing was
 * inserted.
 */
private suspend fun MapViewModel.addToPinnedMarkers(
    layerOnline: String?,
    markerOnlineId: String?,
    markerId: String,
    userId: Int,
    selectedLayer: String?,
    callback: () -> Unit
) {
    // Insert into layerOnline when it is set and the marker is the online one
    if (layerOnline != null && markerOnlineId == markerId) {
        // Attempt insertion into layerOnline
        pinnedMarkerRepository.insertPinnedCustomMarker(userId, markerId, layerOnline)
        withContext(Dispatchers.Main) {
            callback()
        }
    } else {
        // Otherwise try inserting into selectedLayer
        selectedLayer?.let { layer ->
            // Insert into selectedLayer if it is set
            pinnedMarkerRepository.insertPinnedCustomMarker(userId, markerId, layer)
            withContext(Dispatchers.Main) {
                callback()
            }
        } ?: run {
            // If there is no layer to insert into, only invoke callback
            withContext(Dispatchers.Main) {
                // Reached when neither layer applies, so no pin is stored but the caller still
                // gets its callback.
                callback()
            }
        }
    }
}
