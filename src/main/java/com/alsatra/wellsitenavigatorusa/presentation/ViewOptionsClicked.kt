/*
 * An options event that carries a route along with its download record, which is nullable and may
 * be absent.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteDownload

data class ViewOptionsClicked(val route: RouteSummary, val routeDownload: RouteDownload?) : RouteListEvent
