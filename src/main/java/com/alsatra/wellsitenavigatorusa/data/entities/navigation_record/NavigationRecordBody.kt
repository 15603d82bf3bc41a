package com.alsatra.wellsitenavigatorusa.data.entities.navigation_record

import com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.ItemData
import com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.Polylines
import com.squareup.moshi.Json

/**
 * A new recorded route: its line as a GeoJSON feature collection and its note and stop items.
 */
data class NavigationRecordBody(
    @Json(name = "name") val name: String,
    @Json(name = "description") val description: String?,
    @Json(name = "isHazmat") val isHazmat: Boolean,
    @Json(name = "items") val items: List<ItemData>,
    @Json(name = "geoJson") val geoJson: Polylines
)
