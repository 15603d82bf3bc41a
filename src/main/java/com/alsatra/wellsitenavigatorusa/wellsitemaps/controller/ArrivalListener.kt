/*
 * Forwards navigation arrival callbacks to the navigation controller. A waypoint arrival launches
 * a coroutine on the controller to record an insights event. Final arrival calls the controller
 * directly. The start of a new leg does nothing.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.mapbox.navigation.base.trip.model.RouteLegProgress
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.core.arrival.ArrivalObserver
import kotlinx.coroutines.launch

class ArrivalListener(
    private val controller: WellsiteNavigationController
) : ArrivalObserver {

    override fun onWaypointArrival(routeProgress: RouteProgress) {
        // The recording runs in a coroutine on the controller's scope, so this callback returns
        // without waiting for it.
        controller.launch {
            controller.recordInsightsEventRouteArrivedStop(routeProgress)
        }
    }

    override fun onNextRouteLegStart(routeLegProgress: RouteLegProgress) {

    }

    override fun onFinalDestinationArrival(routeProgress: RouteProgress) {
        controller.onFinalDestinationArrival()
    }
}
