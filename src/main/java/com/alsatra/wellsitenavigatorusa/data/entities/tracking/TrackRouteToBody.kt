/*
 * Moshi-mapped body pairing a turn-by-turn type string with string-to-string event metadata in a
 * nested JSON object.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.tracking

import com.squareup.moshi.Json

data class TrackRouteToBody(
    @Json(name = "turnByTurnType")
    val turnByTurnType: String,
    @Json(name = "eventMeta")
    val eventMeta: Map<String, String>
)
