/*
 * Request body pairing an app version string with a platform name.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.user

import com.squareup.moshi.Json

data class UserAppVersionBody(
    @field:Json(name = "version")
    val version: String,
    @field:Json(name = "platform")
    val platform: String
)
