package com.alsatra.wellsitenavigatorusa.data.entities.user

import com.squareup.moshi.Json

/**
 *
 * Data class used for logging in
 *
 */

data class ApiLoginBody(
    @field:Json(name = "email") val email: String?,
    @field:Json(name = "password") val password: String?,
    @field:Json(name = "googleId") val googleId: String?,
    @field:Json(name = "facebookId") val facebookId: String?,
    @field:Json(name = "socialToken") val socialToken: String?
)
