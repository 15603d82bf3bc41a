package com.alsatra.wellsitenavigatorusa.data.entities.auth

import com.squareup.moshi.Json as k

/**
 * The token field here is read from the JSON key "token"; no value is checked.
 */
data class NewResetPasswordData(
    @field:k(name = "token")
    val token: String
)
