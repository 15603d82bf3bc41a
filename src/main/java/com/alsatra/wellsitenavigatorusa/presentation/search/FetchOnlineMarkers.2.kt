/*
 * Forwards an online marker search to onlineMarkerRepository, splitting the Location into latitude
 * and longitude, and returns whatever searchOnlineMarkers returns.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search

import android.location.Location

internal suspend fun SearchViewModel.fetchOnlineMarkers(
    accessToken: String,
    searchBase64: String,
    statesStr: String,
    lastLocation: Location,
    layerId: String,
    byApi: Boolean
) = onlineMarkerRepository.searchOnlineMarkers(
    accessToken,
    searchBase64,
    statesStr,
    lastLocation.latitude,
    lastLocation.longitude,
    layerId,
    byApi
)
