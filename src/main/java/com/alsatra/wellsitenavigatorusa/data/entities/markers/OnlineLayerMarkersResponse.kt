/*
 * Holds a list of online layer marker rows with a success flag.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.markers

import com.squareup.moshi.Json

data class OnlineLayerMarkersResponse(
    @field:Json(name = "data")
    val data: List<OnlineLayerMarkersData>,
    @field:Json(name = "success")
    val success: Boolean
)
