package com.alsatra.wellsitenavigatorusa.presentation

import app.util.sentinel.RouteListAction
import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType

/**
 * Identifies the route by numeric id together with its navigation route type.
 */
data class NavigateToRouteOverview(
    val id: Int,
    val routeType: NavigationRouteType,
) : RouteListAction
