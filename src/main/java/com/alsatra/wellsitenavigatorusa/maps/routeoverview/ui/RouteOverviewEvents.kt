/*
 * Declares the route overview screen's data-free events as data objects of RouteOverviewEvent.
 * Each is a single instance with value equality and its own name as toString, so a when over
 * events can match them directly.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

// The route overview screen's events without data, handled by RouteOverviewViewModel.onEvent.

data object StartNavigationClick : RouteOverviewEvent

data object TripSessionStartedEvent : RouteOverviewEvent

data object ToggleStopsAndActions : RouteOverviewEvent

data object DismissRouteDescription : RouteOverviewEvent

data object HideStopsAndActions : RouteOverviewEvent

data object NavigateBackClick : RouteOverviewEvent

data object EndNavigationEvent : RouteOverviewEvent

data object ResumeNavigationClick : RouteOverviewEvent

data object EndNavigationClick : RouteOverviewEvent

data object StartNavigationWithSecondaryRouteClick : RouteOverviewEvent

data object ShowRouteDescriptionClick : RouteOverviewEvent

data object ShowRouteDownloadClick : RouteOverviewEvent

data object DownloadRouteClick : RouteOverviewEvent

data object DismissDownloadBannerClick : RouteOverviewEvent
