/*
 * Moshi model of a password-change reply, where success arrives as a String, not a Boolean.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.auth

import com.squareup.moshi.Json

data class ChangePasswordResponse(
    @Json(name = "data")
    val data: DataChangePassword,
    @Json(name = "success")
    val success: String

)
