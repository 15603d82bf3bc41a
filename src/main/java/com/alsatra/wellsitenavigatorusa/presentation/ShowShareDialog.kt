/*
 * Pairs a share dialog event that holds a route with an action that holds only a URL string.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary
import app.util.sentinel.RouteListAction

data class ShowShareDialog(val route: RouteSummary) : RouteListEvent

/**
 * It carries just the URL string and not the RouteSummary.
 */
data class ShowShareDialog2(val routeURL: String) : RouteListAction
