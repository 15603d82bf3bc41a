package com.alsatra.wellsitenavigatorusa.maps.navigation.ui

import app.util.sentinel.RouteListAction

// The route navigation screen's actions without data, handled by RouteNavigationViewModel.onEvent.

data object BackPress : NavigationAction

data object ExitClick : NavigationAction

data object SkipStops : NavigationAction

/** Navigation reached its final destination: the screen hides its sheet. */
data object NavigationFinishedEvent : RouteListAction
