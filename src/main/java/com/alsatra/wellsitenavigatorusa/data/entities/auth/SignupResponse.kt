package com.alsatra.wellsitenavigatorusa.data.entities.auth

import com.squareup.moshi.Json as k

/**
 * Envelope for the signup reply; the payload sits under "data".
 */
data class SignupResponse(
    @field:k(name = "data") val data: SignupData,
    @field:k(name = "success") val success: Boolean
)
