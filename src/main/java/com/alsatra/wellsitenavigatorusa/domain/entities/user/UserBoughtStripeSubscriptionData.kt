/*
 * Holds a single Boolean read from the key boughtSubscriptionTroughStripe, and the JSON must use
 * exactly that spelling.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.user

import com.squareup.moshi.Json

data class UserBoughtStripeSubscriptionData constructor(
    @field:Json(name = "boughtSubscriptionTroughStripe") val boughtSubscriptionTroughStripe: Boolean,
)
