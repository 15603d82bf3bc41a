/*
 * Holds two route-list messages: an event asking to open a route's overview, and a RouteListAction
 * carrying the id and NavigationRouteType needed to navigate there.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary
import app.util.sentinel.RouteListAction
import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType

data class NavigateToRouteOverviewAction(val route : RouteSummary) : RouteListEvent

data class NavigateToRouteOverview(
    val id: Int,
    val routeType: NavigationRouteType,
) : RouteListAction
