/*
 * Moshi-mapped reply holding a SignupData payload under the JSON key data, plus a success flag and
 * a message string.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.user

import com.alsatra.wellsitenavigatorusa.data.entities.auth.SignupData
import com.squareup.moshi.Json

data class SettingsResponse(
        @field:Json(name = "data")
        val data: SignupData,
        @field:Json(name = "success")
        val success: Boolean,
    @field:Json(name = "message") val message: String
)
