package com.alsatra.wellsitenavigatorusa.domain.entities.auth

/**
 * A successful login: the user's data and the server's success flag.
 */
data class LoginResult(
    val data: LoginData,
    val status: Boolean
)
