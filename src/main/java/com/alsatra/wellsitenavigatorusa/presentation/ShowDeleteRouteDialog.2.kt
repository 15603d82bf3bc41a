package com.alsatra.wellsitenavigatorusa.presentation

import app.util.sentinel.RouteListAction
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary

/**
 * Asks the UI to confirm deletion of the given route.
 */
data class ShowDeleteRouteDialog2(val route: RouteSummary) : RouteListAction
