/*
 * Forwards one online marker search to the repository, with the last location's coordinates and
 * byApi passed as preDownload, and returns the raw Retrofit response; success is not checked and
 * exceptions reach the caller.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search

import android.location.Location
import com.alsatra.wellsitenavigatorusa.data.entities.markers.OnlineMarkersSearchResponse
import retrofit2.Response

internal suspend fun fetchOnlineMarkers(
    vm: SearchViewModel,
    accessToken: String,
    searchBase64: String,
    statesStr: String,
    lastLocation: Location,
    layerId: String,
    byApi: Boolean
): Response<OnlineMarkersSearchResponse> = vm.onlineMarkerRepository.searchOnlineMarkers(
    accessToken = accessToken,
    searchParams = searchBase64,
    states = statesStr,
    latitude = lastLocation.latitude,
    longitude = lastLocation.longitude,
    layer = layerId,
    preDownload = byApi
)
