package com.alsatra.wellsitenavigatorusa.data.entities.route

import com.squareup.moshi.Json

/**
 * Reply to a route rating; only the success flag is kept.
 */
data class RouteRatingResponse(
    @Json(name = "success") val success: Boolean
)
