/*
 * Passes the access token to the view model's account repository and returns its Retrofit
 * subscription-status response unchanged.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import com.alsatra.wellsitenavigatorusa.domain.entities.user.UserSubscriptionStatusResponse
import retrofit2.Response

suspend fun fetchSubscriptionStatus(
    model: MapViewModel,
    accessToken: String
): Response<UserSubscriptionStatusResponse> {
    return model.apiAccountRepository.userSubscriptionStatus(accessToken)
}
