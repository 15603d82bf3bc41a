/*
 * Moshi envelope for the marker search reply, pairing a success flag with the
 * OnlineMarkersSearchData payload.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.markers

import com.squareup.moshi.Json

data class OnlineMarkersSearchResponse(
    @Json(name = "data")
    val data: OnlineMarkersSearchData,
    @Json(name = "success")
    val success: Boolean
)
