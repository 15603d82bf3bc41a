package com.alsatra.wellsitenavigatorusa.data.entities.auth

import com.squareup.moshi.Json as k

/**
 * Session response body; each field maps to the JSON key named in its annotation.
 */
data class SignupData(
    @field:k(name = "id") val id: Int,
    @field:k(name = "sessionToken") val sessionToken: String,
    @field:k(name = "business") val business: Boolean
)
