package com.alsatra.wellsitenavigatorusa.presentation.map.navigation

import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate

/**
 * One stop of a route plan being put together on the map: where it is, the name shown for it, and
 * what kind of place it came from.
 */
data class RouteStop(
    val coordinate: Coordinate,
    val name: String,
    val type: StopType,
)
