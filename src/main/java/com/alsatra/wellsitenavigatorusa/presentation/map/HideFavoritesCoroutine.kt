/*
 * Hiding favorites on the map simply clears the selected markers.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

suspend fun MapViewModel.hideFavorites() {
     clearSelectedMarkers()
}
