/*
 * Holds one hazmat vehicle profile as decoded by Moshi, each property bound through @field:Json to
 * the JSON key of the same name. Measurements are bare Doubles, while the unit system, transport
 * mode, tunnel category and goods list stay plain strings rather than this package's enums.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.hazmat

import com.squareup.moshi.Json

/**
 * Only id and profileName are non-null with no default; default falls back to false and
 * hovOccupancy, licensePlate, speedCap, type and weightPerAxleGroup fall back to null when the
 * constructor gets no value for them.
 */
data class HazmatDetailApiData(
    @field:Json(name = "id") val id:Int,
    @field:Json(name = "profileName") val profileName:String,
    @field:Json(name = "default") val default:Boolean = false,
    @field:Json(name = "transportMode") val transportMode: String?,
    @field:Json(name = "shippedHazardousGoods") val shippedHazardousGoods: List<String>?,
    @field:Json(name = "height") val height: Double?,
    @field:Json(name = "grossWeight") val grossWeight: Double?,
    @field:Json(name = "weightPerAxle") val weightPerAxle: Double?,
    @field:Json(name = "weightPerAxleGroup") val weightPerAxleGroup: String? = null,
    @field:Json(name = "width") val width: Double?,
    @field:Json(name = "length") val length: Double?,
    @field:Json(name = "tunnelCategory") val tunnelCategory: String?,
    @field:Json(name = "axleCount") val axleCount: Int?,
    @field:Json(name = "trailerAxleCount") val trailerAxleCount: Int?,
    @field:Json(name = "tiresCount") val tiresCount: Int?,
    @field:Json(name = "category") val category: String?,
    @field:Json(name = "trailerCount") val trailerCount: Int?,
    @field:Json(name = "hovOccupancy") val hovOccupancy: Int? = null,
    @field:Json(name = "licensePlate") val licensePlate: String? = null,
    @field:Json(name = "speedCap") val speedCap: Int? = null,
    @field:Json(name = "type") val type: String? = null,
    @field:Json(name = "units") val units: String?,
)
