/*
 * Moshi model returned after a route edit. Its items are ItemDataEditResponse, and asRecordRoute
 * keeps only the summary fields.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.record_route

import com.squareup.moshi.Json

data class RecordRouteEditResponse(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "description") val description: String?,
    @Json(name = "isHazmat") val isHazmat: Boolean,
    @Json(name = "geoJson") val geoJson: GeoJsonData,
    @Json(name = "items") val items: List<ItemDataEditResponse>,
    @Json(name = "createdAt") val createdAt: String
)
