/*
 * Wraps one token string, bound by Moshi to the JSON key token.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.auth

import com.squareup.moshi.Json

data class NewResetPasswordData(
    @field:Json(name = "token")
    val token: String
)
