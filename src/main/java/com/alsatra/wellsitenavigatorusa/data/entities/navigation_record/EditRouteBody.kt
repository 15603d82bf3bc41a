package com.alsatra.wellsitenavigatorusa.data.entities.navigation_record

import com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.ItemData
import com.squareup.moshi.Json

/**
 * Edits of a recorded route; items may be null to leave the route's items as they are.
 */
data class EditRouteBody(
    @Json(name = "name") val name: String,
    @Json(name = "description") val description: String?,
    @Json(name = "items") val items: List<ItemData>?,
    @Json(name = "isHazmat") val isHazmat: Boolean
)
