/*
 * Describes one route parsed from routing JSON: geometry, distance, duration, weight and legs.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.navigation

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * Only weightName carries a Gson key, since every other property name already matches its JSON
 * key; legs stays mutable.
 */
data class Route(
    @Json(name = "geometry") val geometry: GeometryData,
    @Json(name = "distance") val distance: Double,
    @Json(name = "duration") val duration: Double,
    @Json(name = "legs") var legs: List<Leg>,
    @SerializedName("weight_name")
    @Json(name = "weight_name") val weightName: String,
    @Json(name = "weight") val weight: Double,
    @Json(name = "type") val type: String,
    @Json(name = "measurement_far") val measurement_far: String,
    @Json(name = "measurement_near") val measurement_near: String
)
