// Stand-in for the Mapbox Navigation SDK's routes update, because no registry serves the Mapbox Navigation SDK: the routes that were set and why.
package com.mapbox.navigation.core.directions.session

import com.mapbox.navigation.base.route.NavigationRoute

class RoutesUpdatedResult(val navigationRoutes: List<NavigationRoute>, val reason: String)
