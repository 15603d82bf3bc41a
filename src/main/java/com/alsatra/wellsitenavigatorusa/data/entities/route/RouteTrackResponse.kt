package com.alsatra.wellsitenavigatorusa.data.entities.route

import com.squareup.moshi.Json

/**
 * Reply to a route track; only the success flag is kept.
 */
data class RouteTrackResponse(
    @Json(name = "success") val success: Boolean
)
