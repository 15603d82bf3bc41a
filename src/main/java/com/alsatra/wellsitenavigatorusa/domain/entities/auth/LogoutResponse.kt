package com.alsatra.wellsitenavigatorusa.domain.entities.auth

import com.squareup.moshi.Json

/**
 * Logout reply (POST v1/auth/logout). Callers only read the HTTP status and message.
 */
data class LogoutResponse(
    @Json(name = "success") val success: Boolean? = null,
    @Json(name = "message") val message: String? = null
)
