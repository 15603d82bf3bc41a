/*
 * Holds the subscription status values read from a JSON reply.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.user

import com.squareup.moshi.Json

/**
 * hasActivePlan and introductoryOfferElegible are typed String, so callers compare text. Only
 * displayReferralPopup is a Boolean.
 */
data class UserSubscriptionStatusData(
    @field:Json(name = "hasActivePlan") val hasActivePlan: String,
    @field:Json(name = "introductoryOfferElegible") val introductoryOfferElegible: String,
    @field:Json(name = "displayReferralPopup") val displayReferralPopup: Boolean
)
