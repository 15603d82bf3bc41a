/*
 * Reply envelope for a sign-up, nesting the ThirdPartySignUpData under "data" beside the success
 * flag and message.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.third_party_links

import com.squareup.moshi.Json

data class ThirdPartySignUpResponse(
    @Json(name = "data")
    val data: ThirdPartySignUpData,

    @Json(name = "success")
    val success: Boolean,

    @Json(name = "message")
    val message: String
)
