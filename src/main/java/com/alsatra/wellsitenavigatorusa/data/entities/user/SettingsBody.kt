/*
 * Body that mirrors ProfileData's editable fields, with every field nullable.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.user

import com.squareup.moshi.Json

data class SettingsBody(
    @field:Json(name="email") val email: String?,
    @field:Json(name="firstName") val firstName: String?,
    @field:Json(name="lastName") val lastName: String?,
    @field:Json(name="phoneNumber") val phoneNumber: String?,
    @field:Json(name="employer") val employer: String?,
    @field:Json(name="states") val states: List<String>?,
    @field:Json(name="roles") val roles: List<Role>?,
)
