/*
 * Fetches the latest layer versions from the shared API service, sending the access token plus a
 * platform name and a fixed app version string.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

import api3.ApiServiceHolder
import com.alsatra.wellsitenavigatorusa.data.entities.layer.LayersLatestVersionsResponse
import com.alsatra.wellsitenavigatorusa.data.repositories.OnlineMarkerRepository
import retrofit2.Response

suspend fun getUserLayers(
    apiLayersRepository: OnlineMarkerRepository,
    accessToken: String
): Response<LayersLatestVersionsResponse> {
    // Unlike the sibling helpers, this takes the authorization value from ApiServiceHolder.bearer
    // instead of an inline string, and it returns the Response without checks.
    val response = ApiServiceHolder.service.getLatestLayersVersions(
        "Cache-Control", ApiServiceHolder.bearer(accessToken), "Android", "6.6.6",
    )
    return response
}
