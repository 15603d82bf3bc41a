/*
 * Serves two flows chosen by kind: kind 0 takes navigation signals and resumes or stops the
 * download controller's downloads, and any other kind takes location updates and calls arrival
 * when the next maneuver is within a remote-config distance. The target and each value are cast
 * without checks, so they must match the kind.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.mapbox.geojson.Point
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import location.LocationUpdate
import signal.CancelSignal
import signal.NavigationSignal
import signal.StartSignal
import signal.StopSignal

class RouteEventHandler(
        val target: Any,
        val kind: Int,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            when (kind) {
                0 -> {
                    val signal = value as NavigationSignal
                    val controller = target as WellsiteRouteDownloadController
                    when (signal) {
                        StartSignal -> controller.resumePendingDownloads()
                        // stopDownloads is launched in the controller's scope, so emit returns
                        // without waiting for it to finish.
                        StopSignal, CancelSignal -> controller.scope.launch { controller.stopDownloads() }
                    }
                }
                else -> {
                    val loc = value as LocationUpdate
                    val controller = target as WellsiteNavigationController
                    try {
                        // With no next maneuver, emit returns and the update is ignored.
                        val (lat, lng) = controller.getNextManeuverLocation()
                            ?.let { it.latitude() to it.longitude() } ?: return
                        val distance = TurfMeasurement.distance(
                            Point.fromLngLat(loc.longitude, loc.latitude),
                            Point.fromLngLat(lng, lat),
                            TurfConstants.UNIT_METERS, // This would automatically provide distance in meters.
                        )
                        // Example: with a threshold of 30, a location 25 meters from the maneuver
                        // triggers arrival, while one 40 meters away does nothing.
                        if (distance <= controller.remoteConfigProvider.readLong(RemoteConfigKey.ROUTE_NAVIGATION_REACHED_DISTANCE_THRESHOLD_METERS)) { controller.onFinalDestinationArrival() }
                    } catch (e: Exception) { e.printStackTrace() }
                }
            }
        }
    }
