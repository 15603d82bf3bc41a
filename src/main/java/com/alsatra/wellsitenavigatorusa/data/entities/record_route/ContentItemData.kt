/*
 * Moshi reads the JSON keys type, id, data and transcription into these fields; only transcription
 * may be null.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.record_route

import com.squareup.moshi.Json

data class ContentItemData(
    @field:Json(name = "type")
    val type: String,
    @field:Json(name = "id")
    val id: String,
    @field:Json(name = "data")
    val data: String,
    @field:Json(name = "transcription")
    val transcription: String?
)
