package com.alsatra.wellsitenavigatorusa.data.entities.user

import com.squareup.moshi.Json as k

/**
 * Every field is nullable, so an update can send only the values being changed.
 */
data class SettingsBody(
    @field:k(name="email") val email: String?,
    @field:k(name="firstName") val firstName: String?,
    @field:k(name="lastName") val lastName: String?,
    @field:k(name="phoneNumber") val phoneNumber: String?,
    @field:k(name="employer") val employer: String?,
    @field:k(name="states") val states: List<String>?,
    @field:k(name="roles") val roles: List<Role>?,
)
