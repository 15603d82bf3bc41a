/*
 * Carries only an email address, bound by Moshi to the key email.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.auth

import com.squareup.moshi.Json

data class ResetPasswordBody(
    @field:Json(name = "email")
    val email: String
)
