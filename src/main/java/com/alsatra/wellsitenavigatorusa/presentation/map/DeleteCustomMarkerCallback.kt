/*
 * Removes any selected marker, then runs the callback regardless.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

fun MapViewModel.deleteCustomMarkerCallback(callback: () -> Unit) {
    selectedMarker?.remove()
    callback()
}
