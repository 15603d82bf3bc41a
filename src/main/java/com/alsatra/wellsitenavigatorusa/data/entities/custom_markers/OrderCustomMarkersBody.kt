/*
 * Request body that Moshi writes as one JSON object whose "orders" key is an array of
 * CustomMarkerOrderedBody entries.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.custom_markers

import com.squareup.moshi.Json

data class OrderCustomMarkersBody(
    @field:Json(name = "orders") val orders: List<CustomMarkerOrderedBody>
)
