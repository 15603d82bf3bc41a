/*
 * Moshi request body for a password change: the current password, the new one and its repeat.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.auth

import com.squareup.moshi.Json

data class ChangePasswordBody(
    @Json(name = "actualPassword")
    val actualPassword: String,
    @Json(name = "password")
    val password: String,
    @Json(name = "passwordConfirmation")
    val passwordConfirmation: String
)
