/*
 * Fetches the user's feature data from the shared API service, authorized by the given access
 * token.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

import api3.ApiServiceHolder
import com.alsatra.wellsitenavigatorusa.data.entities.feature.UserFeaturesResponse
import com.alsatra.wellsitenavigatorusa.data.repositories.CacheRepository
import retrofit2.Response

suspend fun getUserFeatures(
    apiFeatureRepository: CacheRepository,
    accessToken: String
): Response<UserFeaturesResponse> {
    // Like the other fetch helpers, this returns the Retrofit Response as is and leaves the
    // success and body checks to the caller.
    val response = ApiServiceHolder.service.getUserFeatures(
        "Cache-Control", "Bearer $accessToken"
    )
    return response
}
