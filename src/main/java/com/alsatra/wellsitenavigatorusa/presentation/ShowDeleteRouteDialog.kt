/*
 * Pairs a delete dialog event with a delete dialog action, and both hold the same RouteSummary
 * type.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary
import app.util.sentinel.RouteListAction

data class ShowDeleteRouteDialog(val route: RouteSummary) : RouteListEvent

/**
 * It implements RouteListAction rather than RouteListEvent, so it belongs to the other message
 * family.
 */
data class ShowDeleteRouteDialog2(val route: RouteSummary) : RouteListAction
