/*
 * Maps one cluster entry from a JSON response read by Moshi. The annotations pin each JSON key, so
 * renaming a property keeps its key, and count arrives as text, not a number.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.markers

import com.squareup.moshi.Json

data class OnlineClusterDataItem(
    @field:Json(name = "layerId")
    val layerId: String,
    @field:Json(name = "stateId")
    val stateId: String,
    @field:Json(name = "count")
    val count: String,
    @field:Json(name = "geohash")
    val geohash: String,
    @field:Json(name = "zoom")
    val zoom: Int,
    @field:Json(name = "point")
    val point: String,
    @field:Json(name = "lat")
    val lat: Double,
    @field:Json(name = "lng")
    val lng: Double
)
