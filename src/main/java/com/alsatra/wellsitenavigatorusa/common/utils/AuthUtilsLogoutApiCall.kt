/*
 * Sends the logout request, passing the access token as a Bearer authorization value and returning
 * the raw Retrofit response without checking it.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

import api3.ApiServiceHolder
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.LogoutResponse
import retrofit2.Response

internal suspend fun logoutApiCall(accessToken: String): Response<LogoutResponse> {
    val authorization = "Bearer $accessToken"
    return ApiServiceHolder.service.logout(
        "Cache-Control",
        authorization
    )
}
