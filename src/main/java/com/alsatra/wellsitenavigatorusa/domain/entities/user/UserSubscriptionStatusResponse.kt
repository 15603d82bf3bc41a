/*
 * Moshi reads the JSON keys "data" and "success" into this wrapper, and neither field may be null.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.user

import com.squareup.moshi.Json

data class UserSubscriptionStatusResponse(
    @Json(name="data") val data: UserSubscriptionStatusData,
    @Json(name="success") val success: Boolean
)
