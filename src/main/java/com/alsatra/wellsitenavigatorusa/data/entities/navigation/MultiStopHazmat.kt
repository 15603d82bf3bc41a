/*
 * Coordinate pair that Moshi serializes with the JSON keys lat and lng.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.navigation

import com.squareup.moshi.Json

data class MultiStopHazmat(
    @field:Json(name = "lat")
    val lat: Double,
    @field:Json(name = "lng")
    val lng: Double
)
