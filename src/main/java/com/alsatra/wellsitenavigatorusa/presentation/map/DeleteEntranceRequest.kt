/*
 * Deletes a gate locally, then on the server only when it has an online id.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import timber.log.Timber
import api3.ApiServiceHolder

suspend fun MapViewModel.deleteEntranceRequest(entranceId: String, onlineId: Int?, accessToken: String) {
    // The local deletion is not wrapped in try, so its exceptions reach the caller.
    entranceRepository2.deleteGate(entranceId)
    if (onlineId != null) {
        try {
            ApiServiceHolder.service.deleteGate(
                noCache = "Cache-Control",
                authProp = "Bearer $accessToken",
                id = onlineId
            )
        } catch (e: Exception) {
            // A server failure is only logged, and the local deletion still stands.
            Timber.tag("Delete Entrance").e(e)
        }
    }
}
