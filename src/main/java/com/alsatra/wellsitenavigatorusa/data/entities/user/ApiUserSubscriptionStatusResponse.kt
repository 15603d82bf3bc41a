/*
 * Moshi envelope pairing the subscription status payload with the reply's success flag.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.user

import com.squareup.moshi.Json

data class ApiUserSubscriptionStatusResponse(
	@Json(name = "data")
	val data: ApiUserSubscriptionStatusData,
	@Json(name = "success")
	val success: Boolean
)
