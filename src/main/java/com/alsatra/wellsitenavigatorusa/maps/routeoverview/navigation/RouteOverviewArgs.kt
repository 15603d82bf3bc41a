package com.alsatra.wellsitenavigatorusa.maps.routeoverview.navigation

import app.route.model.NavigationStop
import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteCategory
import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType
import kotlinx.serialization.Serializable

/**
 * The route overview destination of the maps host graph: a route by id, or else a route over
 * the given stops.
 */
@Serializable
data class RouteOverviewArgs(
    val routeId: Int?,
    val stops: List<NavigationStop>,
    val routeType: NavigationRouteType,
    val routeCategory: NavigationRouteCategory,
    val isSecondary: Boolean = false,
)
