// Stand-in for the Mapbox Navigation SDK's navigation route, because no registry serves the Mapbox Navigation SDK: a Directions route (mapbox-java's model) and where it came from.
package com.mapbox.navigation.base.route

import com.mapbox.api.directions.v5.models.DirectionsRoute

sealed class RouterOrigin {
    class Custom(val obj: Any? = null) : RouterOrigin()
}

class NavigationRoute internal constructor(val directionsRoute: DirectionsRoute, val routerOrigin: RouterOrigin)

fun DirectionsRoute.toNavigationRoute(routerOrigin: RouterOrigin): NavigationRoute = NavigationRoute(this, routerOrigin)
