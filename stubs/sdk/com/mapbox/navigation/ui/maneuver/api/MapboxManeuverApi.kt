// Stand-in for the Mapbox Navigation UI's maneuver API, because no registry serves the Mapbox Navigation SDK: reads the banner instructions of the current and later steps of the route's current leg.
package com.mapbox.navigation.ui.maneuver.api

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.core.formatter.MapboxDistanceFormatter
import com.mapbox.navigation.ui.maneuver.model.Maneuver
import com.mapbox.navigation.ui.maneuver.model.ManeuverError

class MapboxManeuverApi(val formatter: MapboxDistanceFormatter) {
    fun getManeuvers(routeProgress: RouteProgress): Expected<ManeuverError, List<Maneuver>> {
        val legProgress = routeProgress.currentLegProgress
            ?: return ExpectedFactory.createError(ManeuverError("No leg progress"))
        val steps = routeProgress.route.legs()?.getOrNull(legProgress.legIndex)?.steps()
            ?: return ExpectedFactory.createError(ManeuverError("The route has no leg ${legProgress.legIndex}"))
        val maneuvers = steps.drop(legProgress.currentStepProgress?.stepIndex ?: 0)
            .flatMap { it.bannerInstructions().orEmpty() }
            .map { Maneuver(it.primary().text(), it.secondary()?.text()) }
        return ExpectedFactory.createValue(maneuvers)
    }
}
