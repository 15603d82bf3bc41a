/*
 * Converts the subscription-status network response into its domain form: the Retrofit wrapper
 * unwraps the body, then the response and its data object are copied field by field.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.mapper

import com.alsatra.wellsitenavigatorusa.data.entities.user.ApiUserSubscriptionStatusData
import com.alsatra.wellsitenavigatorusa.data.entities.user.ApiUserSubscriptionStatusResponse
import com.alsatra.wellsitenavigatorusa.domain.entities.user.UserSubscriptionStatusData
import com.alsatra.wellsitenavigatorusa.domain.entities.user.UserSubscriptionStatusResponse

import retrofit2.Response

fun ApiUserSubscriptionStatusResponse.toDomainModel(): UserSubscriptionStatusResponse =
    UserSubscriptionStatusResponse(data.toDomain(),success)

// Maps a successful body to the domain model; otherwise passes the error body through.
fun Response<ApiUserSubscriptionStatusResponse>.toDomainModel(): Response<UserSubscriptionStatusResponse> {
    if (raw().isSuccessful && body() != null) {
        // The raw OkHttp response is rebuilt so the mapped success keeps the original status and
        // headers.
        return Response.success(body()!!.toDomainModel(), this.raw().newBuilder().build())
    }
    // Non-2xx replies and 2xx replies with no body both end here, keeping the server's status
    // code.
    return Response.error(raw().code, errorBody()!!)
}

fun ApiUserSubscriptionStatusData.toDomain(): UserSubscriptionStatusData =
    UserSubscriptionStatusData(
        hasActivePlan,
        introductoryOfferElegible,
        displayReferralPopup
    )
