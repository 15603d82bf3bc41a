/*
 * Moshi-mapped user profile holding contact fields, lists of State and Role objects, and a user
 * type string.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.user

import com.alsatra.wellsitenavigatorusa.data.entities.state.State

import com.squareup.moshi.Json

data class ProfileData(
    @field:Json(name = "email") val email: String,
    @field:Json(name = "firstName") val firstName: String,
    @field:Json(name = "lastName") val lastName: String,
    @field:Json(name = "phoneNumber") val phoneNumber: String?,
    @field:Json(name = "states") val states: List<State>,
    @field:Json(name = "roles") val roles: List<Role>,
    @field:Json(name = "employer") val employer: String?,
    @field:Json(name = "userType") val userType: String
)
