/*
 * Holds one online layer marker row parsed by Moshi from JSON keys of the same names. Only id is
 * non-nullable, and toMyLayersModel copies every field unchanged into DatabaseMarker.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.markers

import com.squareup.moshi.Json

data class OnlineLayerMarkersData(
    @field:Json(name = "id")
    val id: Int,
    @field:Json(name = "longitude")
    val longitude: Double?,
    @field:Json(name = "latitude")
    val latitude: Double?,
    @field:Json(name = "name")
    val name: String?,
    @field:Json(name = "geoHash")
    val geoHash: String?,
    @field:Json(name = "apiNum")
    val apiNum: String?,
    @field:Json(name = "status")
    val status: String?,
    @field:Json(name = "county")
    val county: String?,
    @field:Json(name = "stateId")
    val stateId: String?,
    @field:Json(name = "entrance")
    val entrance: String?,
)
