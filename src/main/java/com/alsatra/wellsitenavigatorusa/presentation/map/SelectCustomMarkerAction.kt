/*
 * Passes the custom marker given at construction to the callback, in whatever coroutine context
 * invoke is called from.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker

internal class SelectCustomMarkerAction(
    private val callback: (CustomMarker) -> Unit,
    private val customMarker: CustomMarker,
) {
    suspend operator fun invoke() {
        callback(customMarker)
    }
}
