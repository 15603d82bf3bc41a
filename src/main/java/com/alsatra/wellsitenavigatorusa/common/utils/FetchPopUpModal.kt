/*
 * Fetches pop-up modal data from the shared API service, authorized by the given access token.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

import api3.ApiServiceHolder
import com.alsatra.wellsitenavigatorusa.data.repositories.ApiAccountRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain.entities.user.PopUpModalResponse
import retrofit2.Response

suspend fun fetchPopUpModal(
    apiAccountRepository: ApiAccountRepositoryImpl,
    accessToken: String
): Response<PopUpModalResponse> {
    // The authorization value is built inline as "Bearer " plus the token, and the Response is
    // passed through without status checks.
    val response = ApiServiceHolder.service.getPopUpModal(
        "Cache-Control", "Bearer $accessToken"
    )
    return response
}
