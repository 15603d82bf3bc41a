/*
 * Wraps the JSON list of business subscription entries with the API's success flag.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.subscription

import com.squareup.moshi.Json

data class BusinessSubscriptionResponse(
    @Json(name = "data")
    val data: List<BusinessSubscriptionData>,
    @Json(name = "success")
    val success : Boolean
)
