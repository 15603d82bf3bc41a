package com.alsatra.wellsitenavigatorusa.data.entities.auth

import com.squareup.moshi.Json as k

/**
 * The success flag and data are separate fields; a false flag still needs data present.
 */
data class ResetPasswordResponse(
    @field:k(name = "data")
    val `data`: ResetPasswordData,
    @field:k(name = "success")
    val success: Boolean
)
