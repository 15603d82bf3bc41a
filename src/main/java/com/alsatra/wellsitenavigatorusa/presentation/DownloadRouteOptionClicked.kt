package com.alsatra.wellsitenavigatorusa.presentation

import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary

/**
 * Route list event for choosing the download option on a route.
 */
data class DownloadRouteOptionClickedAction(val route: RouteSummary) : RouteListEvent
