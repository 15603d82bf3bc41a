/*
 * Moshi reads a JSON reply into this, carrying a status code, a message and a success flag.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.custom_markers

import com.squareup.moshi.Json

data class DeleteCustomMarkersResponse(
    @field:Json(name = "status") val status: Int,
    @field:Json(name = "message") val message: String,
    @field:Json(name = "success") val success: Boolean
)
