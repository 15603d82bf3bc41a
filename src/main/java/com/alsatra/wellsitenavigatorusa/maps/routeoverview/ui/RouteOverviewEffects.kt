package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import app.util.sentinel.RouteListAction

// The route overview screen's one-shot effects without data, sent by RouteOverviewViewModel.

/** The route or its session could not be loaded: the screen tells the user. */
data object ShowErrorEvent : RouteListAction

/** Navigation starts: the screen moves on to route navigation. */
data object NavigationStartEvent : RouteListAction

/** A dynamic one-stop route needs no navigation: the screen closes. */
data object NavigationCompleteEvent : RouteListAction

/** Start on a secondary route: the screen asks whether it takes over the navigation in progress. */
data object StartSecondaryNavigationEvent : RouteListAction
