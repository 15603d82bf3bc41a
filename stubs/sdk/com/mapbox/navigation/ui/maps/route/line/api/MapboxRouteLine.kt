// Stand-in for the Mapbox Navigation UI's route line API and view, because no registry serves the Mapbox Navigation SDK: the API turns the routes into line geometries; the view keeps one GeoJSON source and line layer per route in the in-memory style, below the layer the options name.
package com.mapbox.navigation.ui.maps.route.line.api

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.LayerUtils
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.sources.SourceUtils
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.ui.base.util.MapboxNavigationConsumer
import com.mapbox.navigation.ui.maps.route.line.model.MapboxRouteLineOptions
import com.mapbox.navigation.ui.maps.route.line.model.NavigationRouteLine
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineClearValue
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineError
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineUpdateValue
import com.mapbox.navigation.ui.maps.route.line.model.RouteSetValue

/**
 * Decodes each route's polyline at precision 6 and hands the geometries to the view, which swaps
 * all drawn lines for one GeoJSON source and line layer per geometry.
 */
class MapboxRouteLineApi(private val options: MapboxRouteLineOptions) {
    private var primaryRoute: LineString? = null

    fun setNavigationRouteLines(
        newRoutes: List<NavigationRouteLine>,
        consumer: MapboxNavigationConsumer<Expected<RouteLineError, RouteSetValue>>,
    ) {
        val geometries = newRoutes.mapNotNull { line ->
            line.route.directionsRoute.geometry()?.let { LineString.fromPolyline(it, PRECISION) }
        }
        primaryRoute = geometries.firstOrNull()
        consumer.accept(ExpectedFactory.createValue(RouteSetValue(geometries)))
    }

    /** The stand-in draws no vanishing line, so progress along the route changes nothing. */
    @Suppress("UNUSED_PARAMETER")
    fun updateWithRouteProgress(
        routeProgress: RouteProgress,
        consumer: MapboxNavigationConsumer<Expected<RouteLineError, RouteLineUpdateValue>>,
    ) {
        consumer.accept(ExpectedFactory.createValue(RouteLineUpdateValue()))
    }

    /**
     * The point is ignored and no traveled part is worked out: the result is an empty update, or
     * an error while no route is set. The SDK uses the point to find the traveled part.
     */
    @Suppress("UNUSED_PARAMETER")
    fun updateTraveledRouteLine(point: Point): Expected<RouteLineError, RouteLineUpdateValue> =
        if (primaryRoute == null) ExpectedFactory.createError(RouteLineError("No route is set"))
        else ExpectedFactory.createValue(RouteLineUpdateValue())

    fun clearRouteLine(consumer: MapboxNavigationConsumer<Expected<RouteLineError, RouteLineClearValue>>) {
        primaryRoute = null
        consumer.accept(ExpectedFactory.createValue(RouteLineClearValue()))
    }

    private companion object {
        const val PRECISION = 6
    }
}

class MapboxRouteLineView(private val options: MapboxRouteLineOptions) {
    private var drawn = 0

    fun renderRouteDrawData(style: Style, routeDrawData: Expected<RouteLineError, RouteSetValue>) {
        val geometries = routeDrawData.value?.routeGeometries ?: return
        clear(style)
        geometries.forEachIndexed { index, geometry ->
            val source = SourceUtils.getSourceAs<GeoJsonSource>(style, sourceId(index))
                ?: GeoJsonSource.Builder(sourceId(index)).build().also { SourceUtils.addSource(style, it) }
            source.geometry(geometry)
            // Every route, alternatives included, gets the default colour and a width of 8 with no
            // casing layer, while the SDK draws casings and colours alternatives apart.
            val layer = LineLayer(layerId(index), sourceId(index))
                .lineColor(options.resourceProvider.routeLineColorResources.routeDefaultColor)
                .lineWidth(LINE_WIDTH)
            val below = options.routeLineBelowLayerId?.takeIf { LayerUtils.getLayer(style, it) != null }
            LayerUtils.addPersistentLayer(style, layer, LayerPosition(null, below, null))
        }
        drawn = geometries.size
    }

    /** The stand-in draws no vanishing line, so an update changes nothing. */
    @Suppress("UNUSED_PARAMETER")
    fun renderRouteLineUpdate(style: Style, update: Expected<RouteLineError, RouteLineUpdateValue>) {}

    fun renderClearRouteLineValue(style: Style, clearRouteLineValue: Expected<RouteLineError, RouteLineClearValue>) {
        if (clearRouteLineValue.isValue) clear(style)
    }

    private fun clear(style: Style) {
        repeat(drawn) {
            style.removeStyleLayer(layerId(it))
            style.removeStyleSource(sourceId(it))
        }
        drawn = 0
    }

    private fun sourceId(index: Int) = "mapbox-navigation-route-source-$index"

    private fun layerId(index: Int) = "mapbox-navigation-route-layer-$index"

    private companion object {
        const val LINE_WIDTH = 8.0
    }
}
