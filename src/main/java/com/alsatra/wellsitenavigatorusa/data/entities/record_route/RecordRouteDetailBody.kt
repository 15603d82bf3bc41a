/*
 * Moshi model for one route's full detail, with its GeoJSON polylines and item points;
 * asNavigationCustomData reads only name, description, items and geoJson.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.record_route

import com.squareup.moshi.Json

data class RecordRouteDetailBody(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "description") val description: String?,
    @Json(name = "isHazmat") val isHazmat: Boolean,
    @Json(name = "geoJson") val geoJson: GeoJsonData,
    @Json(name = "items") val items: List<ItemData>,
    @Json(name = "createdAt") val createdAt: String
)
