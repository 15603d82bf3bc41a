/*
 * Moshi-mapped reply holding a list of Role under data and a success flag.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.user

import com.squareup.moshi.Json

data class UserAppVersionResponse(
    @field:Json(name = "data")
    val `data`: List<Role>,

    @field:Json(name = "success")
        val success: Boolean)
