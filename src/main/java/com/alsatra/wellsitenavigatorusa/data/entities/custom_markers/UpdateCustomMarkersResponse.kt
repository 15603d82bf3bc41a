/*
 * Moshi-mapped server reply to a marker update, giving a status code, a message and a success
 * flag.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.custom_markers

import com.squareup.moshi.Json

data class UpdateCustomMarkersResponse(
    @field:Json(name = "status") val status: Int,
    @field:Json(name = "message") val message: String,
    @field:Json(name = "success") val success: Boolean
)
