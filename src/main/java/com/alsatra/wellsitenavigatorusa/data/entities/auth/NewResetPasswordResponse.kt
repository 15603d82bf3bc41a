/*
 * Pairs a success flag with a nested NewResetPasswordData object holding the token.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.auth

import com.squareup.moshi.Json

data class NewResetPasswordResponse(
    @field:Json(name = "data")
    val `data`: NewResetPasswordData,
    @field:Json(name = "success")
    val success: Boolean
)
