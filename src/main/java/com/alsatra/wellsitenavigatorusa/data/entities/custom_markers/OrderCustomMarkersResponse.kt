/*
 * Reply model Moshi reads from the JSON keys "status", "message" and "success", so it carries a
 * numeric status alongside a separate boolean flag.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.custom_markers

import com.squareup.moshi.Json

data class OrderCustomMarkersResponse(
    @field:Json(name = "status") val status: Int,
    @field:Json(name = "message") val message: String,
    @field:Json(name = "success") val success: Boolean
)
