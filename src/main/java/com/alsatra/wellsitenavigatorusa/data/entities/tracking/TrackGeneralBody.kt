/*
 * Moshi-mapped tracking body: an event code plus string-to-string metadata, written as a nested
 * JSON object.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.tracking

import com.squareup.moshi.Json

data class TrackGeneralBody(
    @Json(name = "eventCode")
    val eventCode: String,
    @Json(name = "eventMeta")
    val eventMeta: Map<String, String>
)
