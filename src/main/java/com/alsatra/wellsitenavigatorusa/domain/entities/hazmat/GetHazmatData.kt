/*
 * Holds one vehicle profile record. It carries a required id and profileName, a default flag, and
 * optional vehicle dimensions, weights, axle, tire and trailer counts, and a list of hazardous
 * goods.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.hazmat

/**
 * The default flag becomes false whenever a constructor call leaves it out; every other nullable
 * field must be passed explicitly.
 */
data class GetHazmatData(
    val id: Int,
    val profileName: String,
    val default: Boolean = false,
    val transportMode: String?,
    val shippedHazardousGoods: List<String>?,
    val height: Double?,
    val grossWeight: Double?,
    val weightPerAxle: Double?,
    val weightPerAxleGroup: String?,
    val width: Double?,
    val length: Double?,
    val tunnelCategory: String?,
    val axleCount: Int?,
    val trailerAxleCount: Int?,
    val tiresCount: Int?,
    val category: String?,
    val trailerCount: Int?,
    val hovOccupancy: Int?,
    val licensePlate: String?,
    val speedCap: Int?,
    val type: String?,
    val units: String?
)
