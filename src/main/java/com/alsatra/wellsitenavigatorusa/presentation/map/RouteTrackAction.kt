/*
 * Posts a route-tracking body to the shared API service without returning any result.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import timber.log.Timber
import api3.ApiServiceHolder
import com.alsatra.wellsitenavigatorusa.data.entities.route.RouteTrackBody

internal class RouteTrackAction(
    private val body: RouteTrackBody,
) {
    suspend operator fun invoke() {
        // Failures are logged and swallowed, so the caller never learns whether tracking
        // succeeded.
        try {
            ApiServiceHolder.service.trackRoute(
                noCache = "Cache-Control",
                routeTrackBody = body,
            )
        } catch (e: Exception) {
            Timber.tag("Route Track").e(e)
            e.printStackTrace()
        }
    }
}
