package com.alsatra.wellsitenavigatorusa.data.entities.subscription

import com.squareup.moshi.Json

/**
 * Both plan flags arrive as strings, not booleans, so callers compare their text.
 */
data class ApiUserSubscriptionStatusData(
    @Json(name = "hasActivePlan")
    val hasActivePlan: String,
    // The key is spelled this way by the API.
    @Json(name = "introductoryOfferElegible")
    val introductoryOfferEligible: String,
    @Json(name = "displayReferralPopup")
    val displayReferralPopup: Boolean
)
