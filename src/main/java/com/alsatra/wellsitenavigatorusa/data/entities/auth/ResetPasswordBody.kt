package com.alsatra.wellsitenavigatorusa.data.entities.auth

import com.squareup.moshi.Json as k

/**
 * The email is sent as given, with no trimming or format check.
 */
data class ResetPasswordBody(
    @field:k(name = "email")
    val email: String
)
