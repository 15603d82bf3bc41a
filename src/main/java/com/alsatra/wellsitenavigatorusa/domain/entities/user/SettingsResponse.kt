/*
 * Wraps a settings reply holding user data, a success flag and a message.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.user

import com.alsatra.wellsitenavigatorusa.domain.entities.auth.SignupData
import com.squareup.moshi.Json

/**
 * All three fields are non-null with no defaults, and data reuses SignupData from the auth
 * package.
 */
data class SettingsResponse constructor(
    @field:Json(name = "data") val data: SignupData,
    @field:Json(name = "success") val success: Boolean,
    @field:Json(name = "message") val message: String,
)
