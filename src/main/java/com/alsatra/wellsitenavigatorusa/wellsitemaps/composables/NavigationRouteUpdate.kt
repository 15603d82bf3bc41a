package com.alsatra.wellsitenavigatorusa.wellsitemaps.composables

import com.mapbox.api.directions.v5.models.DirectionsResponse
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.route.RouterOrigin
import com.mapbox.navigation.base.route.toNavigationRoute
import com.mapbox.navigation.core.MapboxNavigation
import com.mapbox.navigation.core.lifecycle.MapboxNavigationApp
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.NavigationInstructions

/**
 * Updates the [MapboxNavigation] instance with routes created from the provided [NavigationInstructions].
 *
 * @param navigationInstructions The navigation instructions to parse and apply, including JSON and stop coordinates.
 */
internal fun updateNavigationRoutes(navigationInstructions: NavigationInstructions?) {
    // Null instructions leave the current routes in place rather than clearing them.
    if (navigationInstructions == null) return
    // If no MapboxNavigation is attached to the app, current() is null and nothing is set.
    val mapboxNavigation = MapboxNavigationApp.current()

    mapboxNavigation?.let {
        // Given navigation json from Mapbox response
        val json = navigationInstructions.json

        // Create a list of routes
        navigationInstructions.let {
            // The Directions models served here read the response JSON alone; the stops are not
            // attached as route options.
            val routes: List<DirectionsRoute> = DirectionsResponse.fromJson(json).routes()

            // Convert to navigation routes format
            val navigationRoutes: MutableList<NavigationRoute> = mutableListOf()
            // Every route in the response is converted, so any alternatives in the JSON are kept
            // even though the options disable alternatives.
            for (route in routes) {
                // RouterOrigin.Custom marks these routes as coming from outside the SDK router. An
                // empty route list clears the active routes.
                navigationRoutes.add(
                    route.toNavigationRoute(
                        RouterOrigin.Custom()
                    )
                )
            }

            // Set final route list
            mapboxNavigation.setNavigationRoutes(navigationRoutes)
        }
    }
}
