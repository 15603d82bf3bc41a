/*
 * Moshi-mapped payload of a subscription status reply; both plan flags arrive as strings, not
 * booleans.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.user

import com.squareup.moshi.Json

data class ApiUserSubscriptionStatusData(
	@Json(name = "hasActivePlan")
	val hasActivePlan: String,
	@Json(name = "introductoryOfferElegible")
	val introductoryOfferElegible: String,
	@Json(name = "displayReferralPopup")
	val displayReferralPopup: Boolean
)
