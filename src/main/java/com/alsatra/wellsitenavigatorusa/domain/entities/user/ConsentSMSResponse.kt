/*
 * Moshi-mapped reply carrying a success flag and a message string, both non-null.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.user

import com.squareup.moshi.Json

data class ConsentSMSResponse(
    @Json(name = "success")
    val success: Boolean,
    @Json(name = "message")
    val message: String
)
