/*
 * Holds user profile fields that are sent as a JSON body and serialized with Moshi.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.user

import com.squareup.moshi.Json

/**
 * Every property defaults to null, so a caller sets only the fields it passes. roles uses the same
 * Role type as the roles and app-version responses.
 */
data class SettingsBody(
    @field:Json(name = "email") val email: String? = null,
    @field:Json(name = "firstName") val firstName: String? = null,
    @field:Json(name = "lastName") val lastName: String? = null,
    @field:Json(name = "phoneNumber") val phoneNumber: String? = null,
    @field:Json(name = "employer") val employer: String? = null,
    @field:Json(name = "states") val states: List<String>? = null,
    @field:Json(name = "roles") val roles: List<Role>? = null,
)
