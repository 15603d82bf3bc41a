package com.alsatra.wellsitenavigatorusa.data.entities.auth

import com.squareup.moshi.Json as k

/**
 * The token is a non-null String, so a reply must carry "token".
 */
data class ResetPasswordData(
    @field:k(name = "token")
    val token: String
)
