/*
 * Top-level Moshi model of the route reply: a success flag wrapping the route data.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.navigation

import com.squareup.moshi.Json

data class GetNavigationRouteResponse(
    @Json(name = "data")
    val data: GetNavigationRouteResponseData,
    @Json(name = "success")
    val success: Boolean
)
