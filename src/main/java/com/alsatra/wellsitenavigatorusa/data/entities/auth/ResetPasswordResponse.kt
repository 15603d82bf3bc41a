/*
 * Pairs a success flag with a nested ResetPasswordData holding the token.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.auth

import com.squareup.moshi.Json

data class ResetPasswordResponse(
    @field:Json(name = "data")
    val `data`: ResetPasswordData,
    @field:Json(name = "success")
    val success: Boolean
)
