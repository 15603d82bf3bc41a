/*
 * Moshi-mapped reply listing user roles as Role objects under data, with a success flag.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.user

import com.squareup.moshi.Json

data class UserRolesResponse(@field:Json(name = "data")
                        val data: List<Role>, @field:Json(name = "success")
                        val success: Boolean)
