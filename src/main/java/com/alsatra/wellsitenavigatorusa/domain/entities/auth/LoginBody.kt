package com.alsatra.wellsitenavigatorusa.domain.entities.auth

/**
 * What a login sends: email and password for a regular login, the Google or Facebook id and the
 * social token for the others; the fields a login kind does not use stay null.
 */
data class LoginBody(
    val email: String?,
    val password: String?,
    val googleId: String?,
    val facebookId: String?,
    val socialToken: String?
)
