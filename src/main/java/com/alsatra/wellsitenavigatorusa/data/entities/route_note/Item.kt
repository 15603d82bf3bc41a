/*
 * Holds one JSON route item for Moshi: its ItemType, an optional title and description, a content
 * list and a lat/lng position.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.route_note

import com.squareup.moshi.Json

data class Item(
    @Json(name = "type")
    val type: ItemType,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "description")
    val description: String?,
    @Json(name = "content")
    val content: List<ContentItem>,
    @Json(name = "lat")
    val lat: Double,
    @Json(name = "lng")
    val lng: Double
)
