/*
 * Deletes a custom marker by ID, logging any exception instead of passing it to the caller.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import logging.AppLog

internal suspend fun MapViewModel.deleteCustomMarker(id: String) {
    try {
        dbCustomMarkersRepository.deleteMarker(id)
    } catch (ex: Exception) {
        ex.printStackTrace()
        AppLog.log("Delete Custom Marker", ex.toString(), ex)
    }
}
