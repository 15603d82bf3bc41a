/*
 * Passes the nullable custom marker given at construction to the callback, which must therefore
 * accept null.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker

internal class SelectCustomMarkerByIdAction(
    private val callback: (CustomMarker?) -> Unit,
    private val customMarkerFromId: CustomMarker?,
) {
    suspend operator fun invoke() {
        callback(customMarkerFromId)
    }
}
