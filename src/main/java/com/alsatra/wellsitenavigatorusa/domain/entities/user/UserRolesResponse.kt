/*
 * Holds a success flag and the user's roles as a list of Role.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.user

import com.squareup.moshi.Json

data class UserRolesResponse constructor(
    @field:Json(name = "data") val data: List<Role>,
    @field:Json(name = "success") val success: Boolean,
)
