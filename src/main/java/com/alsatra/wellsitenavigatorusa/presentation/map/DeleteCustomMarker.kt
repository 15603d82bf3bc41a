package com.alsatra.wellsitenavigatorusa.presentation.map

/**
 * Failures are printed and logged but not rethrown, so callers cannot tell whether the delete
 * happened.
 */
private suspend fun MapViewModel.deleteCustomMarker(id: String) {
    try {
        customMarkerRepository.delete(id)
    } catch (ex: Exception) {
        ex.printStackTrace()
        logError("Delete Custom Marker", ex)
    }
}
