/*
 * Deletes a custom marker on the server by its online id, with the given access token.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import timber.log.Timber

suspend fun MapViewModel.deleteCustomMarkerRequest(accessToken: String, onlineId: Int) {
    try {
        customMarkersRepository.deleteCustomMarker(
            accessToken = accessToken,
            markerId = onlineId
        )
    } catch (e: Exception) {
        // Any failure is logged and swallowed, so callers never see an error.
        Timber.tag("Delete Custom Marker").e(e)
    }
}
