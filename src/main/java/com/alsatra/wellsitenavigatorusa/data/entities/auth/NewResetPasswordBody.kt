package com.alsatra.wellsitenavigatorusa.data.entities.auth

import com.squareup.moshi.Json as k

/**
 * The annotation names fix the JSON keys, so renaming a property leaves the wire format unchanged.
 */
data class NewResetPasswordBody(
    @field:k(name = "password")
    val password: String,
    @field:k(name = "passwordConfirmation")
    val passwordConfirmation: String,
    @field:k(name = "token")
    val token: String
)
