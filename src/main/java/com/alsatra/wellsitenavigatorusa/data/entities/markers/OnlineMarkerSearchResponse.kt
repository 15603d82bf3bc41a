/*
 * Top-level search reply: one marker's data plus a success flag, read by Moshi.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.markers

import com.squareup.moshi.Json

data class OnlineMarkerSearchResponse(
    @field:Json(name = "data") val data: OnlineMarkerSearchData,
    @field:Json(name = "success") val success: Boolean
)
