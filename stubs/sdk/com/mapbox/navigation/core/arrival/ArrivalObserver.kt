// Stand-in for the Mapbox Navigation SDK's arrival observer, because no registry serves the Mapbox Navigation SDK: the waypoint, next-leg and final-destination callbacks that the engine stand-in calls.
package com.mapbox.navigation.core.arrival

import com.mapbox.navigation.base.trip.model.RouteLegProgress
import com.mapbox.navigation.base.trip.model.RouteProgress

interface ArrivalObserver {
    fun onWaypointArrival(routeProgress: RouteProgress)
    fun onNextRouteLegStart(routeLegProgress: RouteLegProgress)
    fun onFinalDestinationArrival(routeProgress: RouteProgress)
}
