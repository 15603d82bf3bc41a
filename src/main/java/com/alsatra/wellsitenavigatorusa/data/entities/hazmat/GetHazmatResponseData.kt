/*
 * Holds one hazmat vehicle profile as the server sends it, read through Moshi with each property
 * bound to its JSON key. Only id and profileName are non-null. Every other measurement, count and
 * label may be null, and default falls back to false when the object is built in Kotlin without
 * it.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.hazmat

import com.squareup.moshi.Json

/**
 * A list of these is turned into database rows by asHazmatProfileModel. A single one arrives
 * inside GetUpdateVehicleResponse.
 */
data class GetHazmatResponseData(
        @Json(name = "id") val id:Int,
        @Json(name = "profileName") val profileName:String,
        @Json(name = "default") val default:Boolean = false,
        @Json(name = "transportMode") val transportMode:String?,
        @Json(name = "shippedHazardousGoods") val shippedHazardousGoods:List<String>?,
        @Json(name = "height") val height:Double?,
        @Json(name = "grossWeight") val grossWeight:Double?,
        @Json(name = "weightPerAxle") val weightPerAxle:Double?,
        @Json(name = "weightPerAxleGroup") val weightPerAxleGroup:String?,
        @Json(name = "width") val width:Double?,
        @Json(name = "length") val length:Double?,
        @Json(name = "tunnelCategory") val tunnelCategory: String?,
        @Json(name = "axleCount") val axleCount:Int?,
        @Json(name = "trailerAxleCount") val trailerAxleCount:Int?,
        @Json(name = "tiresCount")  val tiresCount:Int?,
        @Json(name = "category")    val category: String?,
        @Json(name = "trailerCount") val trailerCount: Int?,
        @Json(name = "hovOccupancy") val hovOccupancy:Int?,
        @Json(name = "licensePlate") val licensePlate:String?,
        @Json(name = "speedCap") val speedCap:Int?,
        @Json(name= "type") val type:String?,
        @Json(name = "units") val units:String?
)
