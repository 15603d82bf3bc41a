/*
 * Moshi reply model with a message, an Int status and a Boolean success flag, all declared
 * non-null.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.auth

import com.squareup.moshi.Json

data class EmailResponse(
    @Json(name  = "message")
    val message : String,
    @Json(name  = "status")
    val status: Int,
    @Json(name  = "success")
    val success: Boolean
)
