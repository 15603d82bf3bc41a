/*
 * Wraps the user's subscription status object together with the API's success flag.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.subscription

import com.squareup.moshi.Json

data class ApiUserSubscriptionStatus(
    @Json(name = "data")
    val data: ApiUserSubscriptionStatusData,
    @Json(name = "success")
    val success : Boolean
)
