/*
 * Moshi-mapped response holding only the boolean read from the JSON key "success".
 */
package com.alsatra.wellsitenavigatorusa.data.entities.tracking

import com.squareup.moshi.Json

data class TrackGeneralResponse(
    @Json(name = "success")
    val success: Boolean
)
