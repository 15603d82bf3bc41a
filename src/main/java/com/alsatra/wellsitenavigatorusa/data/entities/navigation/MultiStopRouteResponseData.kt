/*
 * Route result payload holding a status code string, the computed routes and a list of waypoints.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.navigation

import com.squareup.moshi.Json

data class MultiStopRouteResponseData(
    @field:Json(name = "code")
    val code: String,
    @field:Json(name = "routes")
    val routes: List<Route>,
    @field:Json(name = "waypoints")
    val waypoints: List<Waypoint>
)
