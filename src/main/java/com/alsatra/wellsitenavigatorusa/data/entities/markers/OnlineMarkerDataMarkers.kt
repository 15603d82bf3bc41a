/*
 * Holds a count alongside a list of online marker items.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.markers

import com.squareup.moshi.Json

data class OnlineMarkerDataMarkers(
    @field:Json(name = "count")
    val count: Int,
    @field:Json(name = "data")
    val data: List<OnlineMarkerDataItem>
)
