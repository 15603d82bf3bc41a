/*
 * Wraps one search result marker, read by Moshi from key marker.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.markers

import com.squareup.moshi.Json

data class OnlineMarkerSearchData(
    @field:Json(name = "marker") val marker: OnlineMarkerSearchMarker
)
