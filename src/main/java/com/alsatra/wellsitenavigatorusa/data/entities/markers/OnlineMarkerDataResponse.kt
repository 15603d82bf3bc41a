package com.alsatra.wellsitenavigatorusa.data.entities.markers

import com.squareup.moshi.Json

/**
 * Wrapper holding a nested data object and a success flag.
 */
data class OnlineMarkerDataResponse(
    @field:Json(name = "data")
    val data: OnlineMarkerDataResponseData,
    @field:Json(name = "success")
    val success: Boolean
)
