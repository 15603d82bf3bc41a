/*
 * Request body for a multi-stop route, with stops given as coordinate pairs and the route type as
 * a plain string.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.navigation

import com.squareup.moshi.Json

data class MultiStopRouteBody(
    @field:Json(name = "stops")
    val stops: List<MultiStopStop>,
    @field:Json(name = "type")
    val type: String,
    @field:Json(name = "bearing")
    val bearing: Float?,
    @field:Json(name = "language")
    val language: String?,
    @field:Json(name = "measurement")
    val measurement: String?
)
