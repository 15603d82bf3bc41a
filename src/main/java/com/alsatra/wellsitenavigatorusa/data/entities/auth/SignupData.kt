/*
 * Moshi-mapped signup result holding the new account's id, its session token and a business flag.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.auth

import com.squareup.moshi.Json

data class SignupData(
    @field:Json(name = "id") val id: Int,
    @field:Json(name = "sessionToken") val sessionToken: String,
    @field:Json(name = "business") val business: Boolean
)
