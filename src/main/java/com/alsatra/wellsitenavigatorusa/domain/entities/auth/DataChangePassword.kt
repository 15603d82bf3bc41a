/*
 * Inner "data" object of ChangePasswordResponse, carrying only a message string.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.auth

import com.squareup.moshi.Json

data class DataChangePassword(
    @Json(name = "message")
    val message: String
)
