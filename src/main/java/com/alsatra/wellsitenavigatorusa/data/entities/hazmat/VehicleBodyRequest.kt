/*
 * Carries a named vehicle profile as a JSON request body through Moshi, and writes each property
 * under the key given in its @Json annotation.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.hazmat

import com.squareup.moshi.Json

/**
 * Only profileName is required and non-null. When the constructor argument for default is left
 * out, it is false. Every other field may be null, and units is a free string that the numeric
 * sizes depend on.
 */
data class VehicleBodyRequest(
    @Json(name = "units")
    val units: String?,

    @Json(name = "profileName")
    val profileName:String,

    @Json(name = "default")
    val default:Boolean=false,

    @Json(name = "transportMode")
    val transportMode: String?,

    @Json(name = "shippedHazardousGoods")
    val shippedHazardousGoods: List<String>?,

    @Json(name = "height")
    val height: Double?,

    @Json(name = "grossWeight")
    val grossWeight: Double?,

    @Json(name = "weightPerAxle")
    val weightPerAxle: Double?,

    @Json(name = "width")
    val width: Double?,

    @Json(name = "length")
    val length: Double?,

    @Json(name = "tunnelCategory")
    val tunnelCategory: String?,

    @Json(name = "axleCount")
    val axleCount: Int?,

    @Json(name = "trailerAxleCount")
    val trailerAxleCount: Int?,

    @Json(name = "tiresCount")
    val tiresCount: Int?,

    @Json(name = "category")
    val category: String?,

    @Json(name = "trailerCount")
    val trailerCount: Int?,
)
