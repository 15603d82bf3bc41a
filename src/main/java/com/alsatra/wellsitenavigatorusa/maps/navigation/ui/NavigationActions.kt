package com.alsatra.wellsitenavigatorusa.maps.navigation.ui

// The route navigation screen's actions without data, handled by RouteNavigationViewModel.onEvent.

data object BackPress : NavigationAction

data object ExitClick : NavigationAction

data object SkipStops : NavigationAction
