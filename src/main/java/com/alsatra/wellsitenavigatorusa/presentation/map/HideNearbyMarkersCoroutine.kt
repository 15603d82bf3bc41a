/*
 * Hiding nearby markers simply clears the currently selected map markers.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

suspend fun MapViewModel.hideNearbyMarkers() {
     clearSelectedMarkers()
}
