/*
 * Resolves a marker id to a MyLocation. It uses the online lookup when both ids match and a local
 * MarkerRetriever lookup otherwise.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MapViewModel.selectFromIdLoad(
    onlineMarkerId: String,
    markerId: String,
    layerId: String,
    callback: (myLocation: MyLocation) -> Unit
) {
    when (onlineMarkerId == markerId) {
        true -> {
            // The callback is passed straight through, so selectOnlineFromId decides how it is
            // delivered.
            selectOnlineFromId(markerId) { callback(it) }
            return
        }
        else ->
            MarkerRetriever(getApplication()).selectFromId(markerId, layerId)?.let {
                // When selectFromId returns null, the callback never runs.
                withContext(Dispatchers.Main) { callback(it) }
            }
    }
}
