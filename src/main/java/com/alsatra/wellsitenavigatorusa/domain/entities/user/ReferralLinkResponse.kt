/*
 * Moshi reads one referral-link record plus a success flag into this wrapper.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.user

import com.squareup.moshi.Json

data class ReferralLinkResponse(
    @field:Json(name = "data")
    val data: ReferralLinkData,
    @field:Json(name = "success")
    val success: Boolean
)
