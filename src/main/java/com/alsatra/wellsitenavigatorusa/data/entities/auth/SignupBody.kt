/*
 * Gathers the sign-up fields into one object that Moshi binds to JSON keys matching each property
 * name. Password, otherRole, otherSource, employer and the social fields are nullable; states and
 * roles map to JSON string arrays.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.auth

import com.squareup.moshi.Json

/**
 * Only facebookId and googleId are var, so they can be changed after construction; the rest stay
 * fixed.
 */
data class SignupBody(
    @field:Json(name = "email")
    val email: String,
    @field:Json(name = "password")
    val password: String?,
    @field:Json(name = "firstName")
    val firstName: String,
    @field:Json(name = "lastName")
    val lastName: String,
    @field:Json(name = "phoneNumber")
    val phoneNumber: String,
    @field:Json(name = "states") val states: List<String>,
    @field:Json(name = "roles") val roles: List<String>,
    @field:Json(name = "otherRole")
    val otherRole: String?,
    @field:Json(name = "source")
    val source: String,
    @field:Json(name = "otherSource")
    val otherSource: String?,
    @field:Json(name = "platform") val platform: String,
    @field:Json(name = "employer")
    val employer: String?,
    @field:Json(name = "language")
    val language: String,
    @field:Json(name = "country") val country: String,
    @field:Json(name = "facebookId")
    var facebookId: String?,
    @field:Json(name = "googleId")
    var googleId: String?,
    @field:Json(name = "socialToken")
    val socialToken: String?,
    @field:Json(name = "userType") val userType: String
)
