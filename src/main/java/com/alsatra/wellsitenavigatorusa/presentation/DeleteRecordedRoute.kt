package com.alsatra.wellsitenavigatorusa.presentation

import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary

/**
 * Route list event carrying the recorded route to remove.
 */
data class DeleteRecordedRouteAction(val route : RouteSummary) : RouteListEvent
