/*
 * Moshi request body for adding a named entrance at a coordinate to the marker given by markerId.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.entrance

import com.squareup.moshi.Json

data class AddEntranceBody(
  @field:Json(name = "markerId") val markerId: Int,
  @field:Json(name = "name") val name: String,
  @field:Json(name = "latitude") val latitude: Double,
  @field:Json(name = "longitude") val longitude: Double
)
