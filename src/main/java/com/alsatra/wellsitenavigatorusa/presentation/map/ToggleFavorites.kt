/*
 * Loads the user's folders for selectedLayer and reports, on the main dispatcher, whether fewer
 * than two exist.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun toggleFavorites(
    model: MapViewModel,
    selectedLayer: String,
    userId: Int,
    callback: (shareFab: Boolean) -> Unit
) {
    val folderRepository = model.folderRepository
    val layerFolders = folderRepository.getLayerFolders(userId, selectedLayer)
    // Zero or one folder gives true; two or more give false.
    val hasOnlyOneLayer = layerFolders.size < 2
    withContext(Dispatchers.Main) { notifyFavoriteToggle (callback, hasOnlyOneLayer) }
}
