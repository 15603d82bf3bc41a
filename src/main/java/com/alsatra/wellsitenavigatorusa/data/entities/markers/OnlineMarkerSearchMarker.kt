/*
 * Describes one marker returned by search as Moshi reads it from JSON; only id, distance and unit
 * are non-null, so code using the rest must handle null.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.markers

import com.squareup.moshi.Json

data class OnlineMarkerSearchMarker(
    @field:Json(name = "id") val id: Int,
    @field:Json(name = "distance") val distance: Double,
    @field:Json(name = "unit") val unit: String,
    @field:Json(name = "lng") val lng: Double?,
    @field:Json(name = "lat") val lat: Double?,
    @field:Json(name = "name") val name: String?,
    @field:Json(name = "apiNum") val apiNum: String?,
    @field:Json(name = "county") val county: String?,
    @field:Json(name = "layerId") val layerId: String?,
    @field:Json(name = "favorite") val favorite: OnlineMarkersSearchIsFavorite?,
    @field:Json(name = "geoHash") val geoHash: String?,
    @field:Json(name = "status") val status: String?,
)
