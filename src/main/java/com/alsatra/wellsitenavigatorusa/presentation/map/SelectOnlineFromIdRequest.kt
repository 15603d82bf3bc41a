/*
 * Fetches one online marker by numeric id with the access token and returns a typed Retrofit
 * Response.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import com.alsatra.wellsitenavigatorusa.data.entities.markers.OnlineMarkerSearchResponse
import retrofit2.Response

suspend fun MapViewModel.selectOnlineFromIdRequest(
    accessToken: String,
    markerId: String
): Response<OnlineMarkerSearchResponse> =
    @Suppress("UNCHECKED_CAST")
    (onlineMarkerRepository.searchMarkerById(accessToken, markerId.toInt()) as Response<OnlineMarkerSearchResponse>)
