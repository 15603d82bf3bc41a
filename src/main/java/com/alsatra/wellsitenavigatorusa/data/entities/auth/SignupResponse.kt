/*
 * Top-level signup reply that pairs the SignupData payload with a success flag.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.auth

import com.squareup.moshi.Json

data class SignupResponse(
    @field:Json(name = "data") val data: SignupData,
    @field:Json(name = "success") val success: Boolean
)
