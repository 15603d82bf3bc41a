package com.alsatra.wellsitenavigatorusa.data.entities.record_route

import com.squareup.moshi.Json

/**
 * One item (stop or note) of a recorded route's detail; type names a TypeItemNavigation constant.
 */
data class ItemData(
    @Json(name = "type") val type: String,
    @Json(name = "lat") val lat: Double,
    @Json(name = "lng") val lng: Double,
    @Json(name = "title") val title: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "radius") val radius: Double,
    @Json(name = "content") val content: List<ContentItemData>?
)
