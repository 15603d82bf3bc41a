package com.alsatra.wellsitenavigatorusa.data.entities.auth

import com.squareup.moshi.Json as k

/**
 * Password and the social IDs are nullable, so one body covers both password and social sign-up.
 * facebookId and googleId are var and may change after construction; the other fields cannot.
 * States and roles are lists, which may be empty.
 */
data class SignupBody(
    @field:k(name = "email")
    val email: String,
    @field:k(name = "password")
    val password: String?,
    @field:k(name = "firstName")
    val firstName: String,
    @field:k(name = "lastName")
    val lastName: String,
    @field:k(name = "phoneNumber")
    val phoneNumber: String,
    @field:k(name = "states") val states: List<String>,
    @field:k(name = "roles") val roles: List<String>,
    @field:k(name = "otherRole")
    val otherRole: String?,
    @field:k(name = "source")
    val source: String,
    @field:k(name = "otherSource")
    val otherSource: String?,
    @field:k(name = "platform") val platform: String,
    @field:k(name = "employer")
    val employer: String?,
    @field:k(name = "language")
    val language: String,
    @field:k(name = "country") val country: String,
    @field:k(name = "facebookId")
    var facebookId: String?,
    @field:k(name = "googleId")
    var googleId: String?,
    @field:k(name = "socialToken")
    val socialToken: String?,
    @field:k(name = "userType") val userType: String
)
