/*
 * Passes the non-null custom marker given at construction to the callback, in the caller's
 * coroutine context.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker

internal class SelectCustomMarkerFromLocationAction(
    private val callback: (CustomMarker) -> Unit,
    private val markerFromLocation: CustomMarker,
) {
    suspend operator fun invoke() {
        callback(markerFromLocation)
    }
}
