/*
 * Generic server reply read by Moshi: a required success flag and message, plus an error text that
 * may be null.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.third_party_links

import com.squareup.moshi.Json

data class ThirdPartyResponse (
    @Json(name = "success")
    val success: Boolean,

    @Json(name = "message")
    val message: String,

    @Json(name = "error")
    val error: String?,
)
