package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.navigation.NavController

// Opens route navigation with all of its default arguments.
internal class MapsDestinationsNavigation(
    private val navController: NavController
) : () -> Unit {
    /**
     * Used as a plain callback, so screens can trigger route navigation without holding the
     * NavController.
     */
    override fun invoke() {
        navController.navigateToRouteNavigation()
    }
}
