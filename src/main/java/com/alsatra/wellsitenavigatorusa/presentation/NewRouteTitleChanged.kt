package com.alsatra.wellsitenavigatorusa.presentation

/**
 * Carries the whole title text for the route being created.
 */
data class NewRouteTitleChanged(val title: String) : RouteListEvent
