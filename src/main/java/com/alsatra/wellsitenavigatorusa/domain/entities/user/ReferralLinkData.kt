/*
 * Holds a referral link together with an accompanying message, both required non-null strings.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.user

import com.squareup.moshi.Json

data class ReferralLinkData(
    @field:Json(name = "referralLink")
    val referralLink: String,
    @field:Json(name = "message")
    val message: String
)
