/*
 * Moshi-mapped route leg holding its ordered steps plus duration, distance, weight and summary,
 * each read directly from its matching JSON key.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.navigation

import com.squareup.moshi.Json

data class Leg(
    @Json(name = "duration")
    val duration: Double,
    @Json(name = "steps")
    val steps: List<RouteStep>,
    @Json(name = "summary")
    val summary: String,
    @Json(name = "distance")
    val distance: Double,
    @Json(name = "weight")
    val weight: Double
)
