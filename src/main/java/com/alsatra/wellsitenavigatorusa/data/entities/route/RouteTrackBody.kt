package com.alsatra.wellsitenavigatorusa.data.entities.route

import com.squareup.moshi.Json

/**
 * Where the user was when asking for a route to the location with locationId.
 */
data class RouteTrackBody(
    @Json(name = "latitude") val latitude: Double,
    @Json(name = "longitude") val longitude: Double,
    @Json(name = "locationId") val locationId: Int,
    @Json(name = "address") val address: String,
    @Json(name = "userId") val userId: Int
)
