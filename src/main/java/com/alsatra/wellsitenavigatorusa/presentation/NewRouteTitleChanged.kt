/*
 * Route-list event carrying the new route's title text.
 */
package com.alsatra.wellsitenavigatorusa.presentation

data class NewRouteTitleChangedAction(val title: String) : RouteListEvent
