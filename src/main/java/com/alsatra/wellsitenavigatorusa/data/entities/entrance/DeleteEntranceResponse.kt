/*
 * Moshi reply holding a numeric status, a message text and a success flag.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.entrance

import com.squareup.moshi.Json

data class DeleteEntranceResponse(
  @field:Json(name = "status") val status: Int,
  @field:Json(name = "message") val message: String,
  @field:Json(name = "success") val success: Boolean
)
