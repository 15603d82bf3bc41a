package com.alsatra.wellsitenavigatorusa.presentation

import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary

/**
 * Asks the screen to open sharing for this route.
 */
data class ShowShareDialog(val route: RouteSummary) : RouteListEvent
