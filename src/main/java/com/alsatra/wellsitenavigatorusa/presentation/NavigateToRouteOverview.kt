package com.alsatra.wellsitenavigatorusa.presentation

import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary

/**
 * Route list event opening the overview for the given route.
 */
data class NavigateToRouteOverviewAction(val route : RouteSummary) : RouteListEvent
