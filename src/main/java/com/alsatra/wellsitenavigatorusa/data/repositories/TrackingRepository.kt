/*
 * Sends one general tracking event, a feature name plus a string map wrapped in TrackGeneralBody,
 * with the write token as a Bearer header.
 */
package com.alsatra.wellsitenavigatorusa.data.repositories

import api3.ApiServiceHolder
import com.alsatra.wellsitenavigatorusa.data.entities.tracking.TrackGeneralBody

object TrackingRepository {

    suspend fun postTrackingEvent(writeToken: String, feature: String, map: Map<String, String>) = ApiServiceHolder.service.trackGeneralEvent("Cache-Control","Bearer $writeToken",
        TrackGeneralBody(feature, map))

}
