/*
 * Holds one business subscription entry read from JSON: its name, description and isStripe flag.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.subscription

import com.squareup.moshi.Json

data class BusinessSubscriptionData(
    @Json(name = "name")
    val name: String,
    @Json(name = "description")
    val description :String,
    @Json(name = "isStripe")
    val isStripe :Boolean
)
