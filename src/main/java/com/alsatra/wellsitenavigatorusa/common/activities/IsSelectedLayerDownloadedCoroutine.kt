/*
 * Looks up whether the selected layer is in the layer repository, then hands the result to the
 * callback on the main dispatcher.
 */
package com.alsatra.wellsitenavigatorusa.common.activities

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IsSelectedLayerDownloadedCoroutine(private val model: BaseActivityViewModel, private val callback: (hasLayer: Boolean) -> Unit) {

    suspend fun run() {
        // A null selection falls back to WELLS.
        val layer = model.selectedLayer.value ?: "WELLS"
        val hasLayer = model.layerRepository.hasLayer(layerName = layer)
        withContext(Dispatchers.Main) {
            callback(hasLayer)
        }
    }
}
