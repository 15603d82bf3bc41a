/*
 * Request body for a hazmat multi-stop route, holding an origin, a destination, a list of
 * intermediate via points, and optional profile id, languages, measurement and hazmat profile.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.navigation

import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.HazmatDetailApiData
import com.squareup.moshi.Json

data class MultiStopHazmatRouteBody(
    @field:Json(name = "profileId")
    val profileId: Int?,
    @field:Json(name = "origin")
    val origin: MultiStopHazmat,
    @field:Json(name = "destination")
    val destination: MultiStopHazmat,
    @field:Json(name = "via")
    val via: List<MultiStopHazmat>,
    @field:Json(name = "lang")
    val lang: List<String>?,
    @field:Json(name = "measurement")
    val measurement: String?,
    @field:Json(name = "profile")
    val profile: HazmatDetailApiData? = null
)
