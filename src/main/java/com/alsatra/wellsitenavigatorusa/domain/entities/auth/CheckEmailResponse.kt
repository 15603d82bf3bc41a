/*
 * Wraps CheckEmailData under "data"; success is a String here, unlike the Boolean in
 * EmailResponse.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.auth

import com.squareup.moshi.Json

data class CheckEmailResponse(
    @Json(name = "data")
    val data: CheckEmailData,
    @Json(name = "success")
    val success: String
)
