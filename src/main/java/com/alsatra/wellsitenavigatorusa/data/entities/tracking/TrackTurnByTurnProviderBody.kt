/*
 * Moshi-mapped body naming a turn-by-turn provider plus string-to-string event metadata; the
 * provider is typed String, so no enum constraint applies here.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.tracking

import com.squareup.moshi.Json

data class TrackTurnByTurnProviderBody(
    @Json(name = "turnByTurnProvider")
    val turnByTurnProvider: String,
    @Json(name = "eventMeta")
    val eventMeta: Map<String, String>
)
