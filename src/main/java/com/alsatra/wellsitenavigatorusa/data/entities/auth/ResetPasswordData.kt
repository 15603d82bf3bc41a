/*
 * Same shape as NewResetPasswordData: one token string under the key token.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.auth

import com.squareup.moshi.Json

data class ResetPasswordData(
    @field:Json(name = "token")
    val token: String
)
