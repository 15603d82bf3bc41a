/*
 * Draws navigation routes on the map as styled lines and keeps them current as the trip moves on.
 * One set of route line options is shared by an API object, which computes line data, and a view
 * object, which draws that data into the map style. Every update takes the same path: the API
 * computes a result, the current style is fetched, and the view renders the result into it. Route
 * changes, route progress and puck movement each feed that path; clearing or removing the node
 * detaches the puck listener and wipes the lines.
 */
package com.mapbox.maps.extension.compose.wsn.composables

import analytics.tracking.SentryManager
import android.content.Context
import com.mapbox.maps.MapView
import com.alsatra.wellsitenavigatorusa.R
import com.mapbox.maps.extension.compose.internal.MapNode
import com.mapbox.maps.extension.compose.internal.getMapboxMap
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.core.directions.session.RoutesUpdatedResult
import com.mapbox.navigation.ui.maps.route.line.api.MapboxRouteLineApi
import com.mapbox.navigation.ui.maps.route.line.api.MapboxRouteLineView
import com.mapbox.navigation.ui.maps.route.line.model.MapboxRouteLineOptions
import com.mapbox.navigation.ui.maps.route.line.model.NavigationRouteLine
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineColorResources
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineResources
import logging.AppLog
import timber.log.Timber

internal class NavigationRouteLineNode(context: Context, val mapView: MapView) : MapNode() {
    private val mapboxMap = mapView.getMapboxMap()
    private val routeLineResources = RouteLineResources.Builder()
        .routeLineColorResources(
            RouteLineColorResources.Builder()
                .routeLineTraveledColor(context.getColor(R.color.route_line_travelled))
                .routeLineTraveledCasingColor(context.getColor(R.color.route_line_travelled_casing))
                .routeDefaultColor(context.getColor(R.color.route_line))
                .routeCasingColor(context.getColor(R.color.route_line_casing))
                .inActiveRouteLegsColor(
                    context.getColor(R.color.inactive_leg_route_line)
                )
                .inactiveRouteLegCasingColor(
                    context.getColor(R.color.inactive_route_line_casing)
                ).build()
        )
        .build()
    /**
     * Because the vanishing line is enabled, the travelled part of a route can be drawn in its own
     * colors. Inactive legs also get their own colors, and the line sits below the
     * "pedestrian-label" layer so that those labels draw on top of it.
     */
    private val routeLineOptions =
        MapboxRouteLineOptions.Builder(context)
            .withVanishingRouteLineEnabled(true)
            .styleInactiveRouteLegsIndependently(true)
            .withRouteLineResources(routeLineResources)
            .withRouteLineBelowLayerId("pedestrian-label")
            .build()
    private val routeLineApi = MapboxRouteLineApi(routeLineOptions)
    /**
     * The API and the view are built from the same options, so the data that is computed matches
     * the way it is drawn.
     */
    private val routeLineView = MapboxRouteLineView(routeLineOptions)

    /**
     * This runs on every puck position change and redraws the travelled portion up to the new
     * position. It is added only in onAttached and removed only in clear.
     */
    private val onPositionChangedListener = OnIndicatorPositionChangedListener {
        val result = routeLineApi.updateTraveledRouteLine(it)
        mapboxMap.getStyle { style ->
            routeLineView.renderRouteLineUpdate(style, result)
        }
    }

    /**
     * Clear the state of the route line node.
     */
    private fun clear() {
        // The listener is removed first, so that puck movement no longer sends traveled-line
        // updates while the lines are being cleared.
        mapView.location.removeOnIndicatorPositionChangedListener(onPositionChangedListener)

        // On an error, the message is logged to Timber before the clear value is rendered.
        routeLineApi.clearRouteLine { expected ->
            expected.onError { routeLineError ->
                val errorMsg = routeLineError.errorMessage
                Timber.tag(TAG).d(errorMsg)
                // The error is reported to Sentry only when AppLog.sentryEnabled is true.
                if (AppLog.sentryEnabled)
                    SentryManager.logError(
                        errorMsg, TAG
                    )
            }
            // This runs for both success and error, because the view receives the whole result
            // either way.
            mapboxMap.getStyle { style ->
                routeLineView.renderClearRouteLineValue(style, expected)
            }
        }
    }

    /**
     * Renders the navigation routes of [routes] as route lines.
     */
    fun notifyRoutesChanged(routes: RoutesUpdatedResult) {
        // Each route is wrapped with a null second argument, and the order of the list is kept.
        val routeLines = routes.navigationRoutes.map { NavigationRouteLine(it, null) }
        routeLineApi.setNavigationRouteLines(routeLines) { expected ->
            mapboxMap.getStyle { style ->
                routeLineView.renderRouteDrawData(style, expected)
            }
        }
    }

    /**
     * A progress update is rendered the same way as a puck update: the API computes the change and
     * the view draws it into the current style.
     */
    fun notifyRoutesProgress(routeProgress: RouteProgress) {
        routeLineApi.updateWithRouteProgress(routeProgress) {
            mapboxMap.getStyle { style ->
                routeLineView.renderRouteLineUpdate(style, it)
            }
        }
    }

    override fun onAttached(parent: MapNode) {
        mapView.location.addOnIndicatorPositionChangedListener(onPositionChangedListener)
    }

    /**
     * Clearing the node and removing it from its parent both run the same clear.
     */
    override fun onClear() {
        clear()
    }

    override fun onRemoved(parent: MapNode) {
        clear()
    }

    companion object {
        private const val TAG = "NavigationRouteLineNode"
    }
}
