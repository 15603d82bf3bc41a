package com.alsatra.wellsitenavigatorusa.data.repositories

import api3.ApiServiceHolder
import api3.WellsiteUrls
import com.alsatra.wellsitenavigatorusa.data.entities.location.LocationsTrackBody

/**
 * Sends the stored location samples to the locations API.
 */
class SessionRepository {
    suspend fun requestLocationTrack(body: LocationsTrackBody) =
        ApiServiceHolder.service.trackLocations("Cache-Control", WellsiteUrls.locationsKey, body)
}
