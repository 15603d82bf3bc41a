/*
 * Holds one online marker point. toMyLocation reads color as a colour name and ignores point,
 * rebuilding a geohash from lat and lng instead.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.markers

import com.squareup.moshi.Json

data class OnlineMarkerDataItem(
    @field:Json(name = "id")
    val id: Int,
    @field:Json(name = "point")
    val point: String,
    @field:Json(name = "color")
    val color: String,
    @field:Json(name = "lat")
    val lat: Double,
    @field:Json(name = "lng")
    val lng: Double
)
