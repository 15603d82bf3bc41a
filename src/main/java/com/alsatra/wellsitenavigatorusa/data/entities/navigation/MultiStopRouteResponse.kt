/*
 * Outer response that Moshi reads, made of a success flag and the route payload.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.navigation

import com.squareup.moshi.Json

data class MultiStopRouteResponse(
    @field:Json(name = "data")
    val data: MultiStopRouteResponseData,
    @field:Json(name = "success")
    val success: Boolean
)
