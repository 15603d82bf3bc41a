/*
 * Holds a user type and a credit count; missing JSON keys leave them null.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.user

import com.squareup.moshi.Json

data class UserTypeCodeData(
    @Json(name = "userType")
    val userType: String?,
    @Json(name = "credits")
    val credits:  Int?
)
