// Stand-in for the Mapbox Navigation UI's trip progress API, because no registry serves the Mapbox Navigation SDK: the remaining distance and time of the whole route and the arrival time they give, from one route progress.
package com.mapbox.navigation.ui.tripprogress.api

import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.ui.tripprogress.model.TripProgressUpdateFormatter
import com.mapbox.navigation.ui.tripprogress.model.TripProgressUpdateValue

class MapboxTripProgressApi(val formatter: TripProgressUpdateFormatter) {
    fun getTripProgress(routeProgress: RouteProgress) = TripProgressUpdateValue(
        System.currentTimeMillis() + (routeProgress.durationRemaining * 1000).toLong(),
        routeProgress.distanceRemaining,
        routeProgress.durationRemaining,
        formatter,
    )
}
