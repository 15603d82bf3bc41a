/*
 * Holds a success flag and a data list of Role, the same shape as UserRolesResponse.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.user

import com.squareup.moshi.Json

data class UserAppVersionResponse constructor(
    @field:Json(name = "data") val data: List<Role>,
    @field:Json(name = "success") val success: Boolean,
)
