/*
 * Moshi envelope holding the added entrance in data together with a success flag.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.entrance

import com.squareup.moshi.Json

data class AddEntranceResponse(
  @field:Json(name = "data") val data: AddEntranceData,
  @field:Json(name = "success") val success: Boolean
)
