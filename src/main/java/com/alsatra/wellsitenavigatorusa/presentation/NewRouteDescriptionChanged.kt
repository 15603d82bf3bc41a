/*
 * Route-list event carrying the new route's description text.
 */
package com.alsatra.wellsitenavigatorusa.presentation

data class NewRouteDescriptionChangedAction(val description: String) : RouteListEvent
