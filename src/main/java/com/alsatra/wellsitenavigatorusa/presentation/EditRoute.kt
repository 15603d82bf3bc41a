/*
 * Route-list event that carries the route chosen for editing.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary

data class EditRouteAction(val route: RouteSummary): RouteListEvent
