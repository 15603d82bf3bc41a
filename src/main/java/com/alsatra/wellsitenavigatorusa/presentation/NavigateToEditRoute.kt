/*
 * A route list action that holds one recorded route summary and is compared by value.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import app.util.sentinel.RouteListAction
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary

data class NavigateToEditRoute(val routeSummary: RouteSummary.Recorded) : RouteListAction
