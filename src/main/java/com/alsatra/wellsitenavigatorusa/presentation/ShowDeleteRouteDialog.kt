package com.alsatra.wellsitenavigatorusa.presentation

import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary

/**
 * Asks the screen to confirm deleting this route.
 */
data class ShowDeleteRouteDialog(val route: RouteSummary) : RouteListEvent
