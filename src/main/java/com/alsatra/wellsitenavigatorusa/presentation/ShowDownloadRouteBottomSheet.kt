/*
 * A route list action that holds any kind of RouteSummary and is compared by value.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import app.util.sentinel.RouteListAction
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary

data class ShowDownloadRouteBottomSheet(val route: RouteSummary) : RouteListAction
