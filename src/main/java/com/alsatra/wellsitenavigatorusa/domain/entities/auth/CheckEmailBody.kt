/*
 * Moshi request body that sends one email address under the JSON key "email".
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.auth

import com.squareup.moshi.Json

data class CheckEmailBody(
    @Json(name = "email")
    val email: String
)
