/*
 * Entrance returned after adding. Unlike AddEntranceBody, its latitude and longitude are parsed as
 * strings, not numbers.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.entrance

import com.squareup.moshi.Json

data class AddEntranceData(
  @field:Json(name = "id") val id: Int,
  @field:Json(name = "name") val name: String,
  @field:Json(name = "latitude") val latitude: String,
  @field:Json(name = "longitude") val longitude: String
)
