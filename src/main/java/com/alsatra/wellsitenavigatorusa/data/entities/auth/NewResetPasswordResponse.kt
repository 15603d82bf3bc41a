package com.alsatra.wellsitenavigatorusa.data.entities.auth

import com.squareup.moshi.Json as k

/**
 * Both fields are non-null, so a reply missing "data" cannot map to this type.
 */
data class NewResetPasswordResponse(
    @field:k(name = "data")
    val `data`: NewResetPasswordData,
    @field:k(name = "success")
    val success: Boolean
)
