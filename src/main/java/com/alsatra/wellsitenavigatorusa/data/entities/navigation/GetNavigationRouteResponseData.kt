/*
 * Carries the reply's code string with its parsed routes and waypoints, each bound by its JSON
 * key.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.navigation

import com.squareup.moshi.Json

data class GetNavigationRouteResponseData(
    @Json(name = "code")
    val code: String,
    @Json(name = "routes")
    val routes: List<Route>,
    @Json(name = "waypoints")
    val waypoints: List<Waypoint>
)
