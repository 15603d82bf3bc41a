/*
 * Fetches business plans from the shared API service, authorized by the given access token.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

import api3.ApiServiceHolder
import com.alsatra.wellsitenavigatorusa.data.entities.subscription.BusinessSubscriptionResponse
import com.alsatra.wellsitenavigatorusa.data.repositories.SettingsRepository
import retrofit2.Response

suspend fun fetchBusinessSubscriptions(
    apiMySubscriptionRepository: SettingsRepository,
    accessToken: String
): Response<BusinessSubscriptionResponse> {
    // Error statuses come back inside the returned Response without any check, so callers must
    // test isSuccessful before reading body.
    val response = ApiServiceHolder.service.getBusinessPlans(
        "Cache-Control", "Bearer $accessToken"
    )
    return response
}
