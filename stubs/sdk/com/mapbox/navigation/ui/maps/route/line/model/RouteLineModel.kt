// Stand-in for the Mapbox Navigation UI's route line options and results, because no registry serves the Mapbox Navigation SDK: the colours and layer placement the app sets, the routes to draw, and the values the route line API hands to its view.
package com.mapbox.navigation.ui.maps.route.line.model

import android.content.Context
import com.mapbox.geojson.LineString
import com.mapbox.navigation.base.route.NavigationRoute

/**
 * Plain values set through builders: the routes to draw, the route colours, and the layer to draw
 * below. Of the colours, only the default and casing colours start non-zero; the others stay 0
 * unless set. The vanishing-line and inactive-leg flags are only stored.
 */
class NavigationRouteLine(val route: NavigationRoute, val identifier: String?)

class RouteLineColorResources private constructor(
    val routeLineTraveledColor: Int,
    val routeLineTraveledCasingColor: Int,
    val routeDefaultColor: Int,
    val routeCasingColor: Int,
    val inActiveRouteLegsColor: Int,
    val inactiveRouteLegCasingColor: Int,
) {
    class Builder {
        private var routeLineTraveledColor = 0
        private var routeLineTraveledCasingColor = 0
        private var routeDefaultColor = DEFAULT_COLOR
        private var routeCasingColor = DEFAULT_CASING_COLOR
        private var inActiveRouteLegsColor = 0
        private var inactiveRouteLegCasingColor = 0

        fun routeLineTraveledColor(color: Int) = apply { routeLineTraveledColor = color }
        fun routeLineTraveledCasingColor(color: Int) = apply { routeLineTraveledCasingColor = color }
        fun routeDefaultColor(color: Int) = apply { routeDefaultColor = color }
        fun routeCasingColor(color: Int) = apply { routeCasingColor = color }
        fun inActiveRouteLegsColor(color: Int) = apply { inActiveRouteLegsColor = color }
        fun inactiveRouteLegCasingColor(color: Int) = apply { inactiveRouteLegCasingColor = color }
        fun build() = RouteLineColorResources(
            routeLineTraveledColor, routeLineTraveledCasingColor, routeDefaultColor, routeCasingColor,
            inActiveRouteLegsColor, inactiveRouteLegCasingColor,
        )
    }

    private companion object {
        const val DEFAULT_COLOR = 0xFF56A8FB.toInt()
        const val DEFAULT_CASING_COLOR = 0xFF2F7AC6.toInt()
    }
}

class RouteLineResources private constructor(val routeLineColorResources: RouteLineColorResources) {
    class Builder {
        private var routeLineColorResources = RouteLineColorResources.Builder().build()

        fun routeLineColorResources(resources: RouteLineColorResources) = apply { routeLineColorResources = resources }
        fun build() = RouteLineResources(routeLineColorResources)
    }
}

class MapboxRouteLineOptions private constructor(
    val resourceProvider: RouteLineResources,
    val routeLineBelowLayerId: String?,
    val vanishingRouteLineEnabled: Boolean,
    val styleInactiveRouteLegsIndependently: Boolean,
) {
    class Builder(context: Context) {
        private var resources = RouteLineResources.Builder().build()
        private var belowLayerId: String? = null
        private var vanishing = false
        private var inactiveLegs = false

        fun withRouteLineResources(resources: RouteLineResources) = apply { this.resources = resources }
        fun withRouteLineBelowLayerId(layerId: String) = apply { belowLayerId = layerId }
        fun withVanishingRouteLineEnabled(enabled: Boolean) = apply { vanishing = enabled }
        fun styleInactiveRouteLegsIndependently(enabled: Boolean) = apply { inactiveLegs = enabled }
        fun build() = MapboxRouteLineOptions(resources, belowLayerId, vanishing, inactiveLegs)
    }
}

class RouteLineError(val errorMessage: String)

/** The geometries of the routes to draw, the primary route first. */
class RouteSetValue internal constructor(val routeGeometries: List<LineString>)

class RouteLineClearValue internal constructor()

class RouteLineUpdateValue internal constructor()
