/*
 * Like ContentItemData without the data field: type, id and a nullable transcription, read by
 * Moshi.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.record_route

import com.squareup.moshi.Json

data class ContentItemDataEditResponse(
    @field:Json(name = "type")
    val type: String,
    @field:Json(name = "id")
    val id: String,
    @field:Json(name = "transcription")
    val transcription: String?
)
