/*
 * A route list action that pairs a RouteSummary with an optional RouteDownload; data class
 * equality and copy cover both fields.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import app.util.sentinel.RouteListAction
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteDownload

data class ShowOptionsBottomSheet(
    val routeSummary: RouteSummary,
    val routeDownload: RouteDownload?,
) : RouteListAction
