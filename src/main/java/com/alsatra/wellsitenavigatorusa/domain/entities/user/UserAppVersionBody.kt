/*
 * Pairs an app version string with a platform name as a JSON body.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.user

import com.squareup.moshi.Json

data class UserAppVersionBody constructor(
    @field:Json(name = "version") val version: String,
    @field:Json(name = "platform") val platform: String,
)
