package com.alsatra.wellsitenavigatorusa.presentation

/**
 * Sent by the route list screen after it has launched the recorder for a new route, so the view
 * model clears the navigation state.
 */
data object RouteListNavigationEvent : RouteListEvent
