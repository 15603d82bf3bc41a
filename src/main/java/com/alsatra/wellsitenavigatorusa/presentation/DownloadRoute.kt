package com.alsatra.wellsitenavigatorusa.presentation

import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary

/**
 * Route list event asking to download the given route.
 */
data class DownloadRouteAction(val route : RouteSummary) : RouteListEvent
