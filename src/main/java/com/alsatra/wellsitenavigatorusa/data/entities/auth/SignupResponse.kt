package com.alsatra.wellsitenavigatorusa.data.entities.auth

import f0.j.a.k

/**
 * Envelope for the signup reply; the payload sits under "data".
 */
data class SignupResponse(
    @field:k(name = "data") val data: SignupData,
    @field:k(name = "success") val success: Boolean
)
