/*
 * Holds a maneuver's location, optional modifier and type; type defaults to TURN only when
 * omitted, so it can still be null.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.navigation

import com.squareup.moshi.Json

data class Maneuver(
    @Json(name = "location")
    val location: List<Double>,
    @Json(name = "modifier")
    val modifier: ManeuverModifier?,
    @Json(name = "type")
    val type: ManeuverType? = ManeuverType.TURN
)
