package com.alsatra.wellsitenavigatorusa.data.entities.user

import com.alsatra.wellsitenavigatorusa.data.entities.state.State

import com.squareup.moshi.Json as k

/**
 * Only phoneNumber and employer may be null; other missing keys fail to bind.
 */
data class ProfileData(
    @field:k(name = "email") val email: String,
    @field:k(name = "firstName") val firstName: String,
    @field:k(name = "lastName") val lastName: String,
    @field:k(name = "phoneNumber") val phoneNumber: String?,
    @field:k(name = "states") val states: List<State>,
    @field:k(name = "roles") val roles: List<Role>,
    @field:k(name = "employer") val employer: String?,
    @field:k(name = "userType") val userType: String
)
