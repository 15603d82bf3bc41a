package com.alsatra.wellsitenavigatorusa.presentation

import app.util.sentinel.RouteListAction

/**
 * Carries the route URL that the share dialog presents.
 */
data class ShowShareDialog2(val routeURL: String) : RouteListAction
