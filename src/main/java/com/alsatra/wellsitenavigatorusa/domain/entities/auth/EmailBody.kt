/*
 * Moshi request body with one email field, the same JSON shape as CheckEmailBody.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.auth

import com.squareup.moshi.Json

data class EmailBody(
    @Json(name  = "email")
    val email: String
)
