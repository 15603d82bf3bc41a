/*
 * Holds a geohash cell with its lat and lng coordinates, read from JSON.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.markers

import com.squareup.moshi.Json

data class OnlineMarkerCentroid(
    @field:Json(name = "geohash")
    val geohash: String,
    @field:Json(name = "lat")
    val lat: Double,
    @field:Json(name = "lng")
    val lng: Double
)
