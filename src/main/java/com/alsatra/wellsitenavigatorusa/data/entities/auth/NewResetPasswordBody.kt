/*
 * Carries a password, its confirmation and a token, each bound by Moshi to a same-named JSON key.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.auth

import com.squareup.moshi.Json

data class NewResetPasswordBody(
    @field:Json(name = "password")
    val password: String,
    @field:Json(name = "passwordConfirmation")
    val passwordConfirmation: String,
    @field:Json(name = "token")
    val token: String
)
