/*
 * Route list action carrying the share URL for the dialog it requests.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import app.util.sentinel.RouteListAction

internal data class ShowShareRouteActionDialog(
    val shareRouteUrl: String,
) : RouteListAction
