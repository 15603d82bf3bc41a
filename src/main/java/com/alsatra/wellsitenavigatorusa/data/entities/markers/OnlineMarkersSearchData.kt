/*
 * Holds a list of search markers and a params string, both read by Moshi.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.markers

import com.squareup.moshi.Json

data class OnlineMarkersSearchData(
    @field:Json(name = "markers") val markers: List<OnlineMarkersSearchMarker>,
    @field:Json(name = "params") val params: String,
)
