/*
 * Holds one JSON content entry for Moshi: a type string, its data, an optional transcription and
 * an optional id.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.route_note

import com.squareup.moshi.Json

data class ContentItem(
    @Json(name = "type")
    val type: String,
    @Json(name = "data")
    val data: String,
    @Json(name = "transcription")
    val transcription: String?,
    @Json(name = "id")
    val id: String? = null
)
