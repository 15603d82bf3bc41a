package com.alsatra.wellsitenavigatorusa.presentation.map

import androidx.compose.foundation.draganddrop.a_2

/**
 * Failures are only logged, so a caller cannot tell whether the server delete succeeded.
 */
suspend fun MapViewModel.deleteCustomMarkerRequest(accessToken: String, onlineId: Int) {
    try {
        customMarkersRepository.deleteCustomMarker(
            bearerToken = accessToken,
            markerId = onlineId
        )
    } catch (e: Exception) {
        a_2.Z("Delete Custom Marker", e)
    }
}
