/*
 * Models one step of a route leg parsed by Moshi, exposing its maneuver point as an Android
 * Location.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.navigation

import android.location.Location
import com.squareup.moshi.Json

data class RouteStep constructor(
    @Json(name = "maneuver") val maneuver: Maneuver,
    @Json(name = "mode") val mode: String,
    @Json(name = "name") val name: String,
    @Json(name = "duration") val duration: Double,
    @Json(name = "distance") val distance: Double,
    @Json(name = "information") val information: String
)
{
    // Maneuver location is stored as [longitude, latitude]
    val location: Location
        get() = Location("gps").apply {
            // Each read builds a new Location, and last()/first() throw if the maneuver location
            // list is empty.
            latitude = maneuver.location.last().toDouble()
            longitude = maneuver.location.first().toDouble()
        }
}
