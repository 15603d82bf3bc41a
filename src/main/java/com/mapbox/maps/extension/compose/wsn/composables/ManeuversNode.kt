/*
 * Map node that turns RouteProgress into maneuver data through MapboxManeuverApi and draws that
 * data into a MapboxManeuverView. The API wraps a distance formatter fixed to one unit type.
 * Changing units rebuilds both the formatter and the API, while changing the view only redirects
 * the next render.
 */
package com.mapbox.maps.extension.compose.wsn.composables

import android.content.Context
import com.mapbox.maps.extension.compose.internal.MapNode
import com.mapbox.navigation.base.formatter.DistanceFormatterOptions
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.core.formatter.MapboxDistanceFormatter
import com.mapbox.navigation.ui.maneuver.api.MapboxManeuverApi
import com.mapbox.navigation.ui.maneuver.view.MapboxManeuverView

class ManeuversNode(
    private val context: Context,
    maneuverUnitType: ManeuverUnitType,
    private var maneuverView: MapboxManeuverView
) : MapNode() {
    private var distanceFormatter = DistanceFormatterOptions.Builder(context)
        .unitType(maneuverUnitType.toUnitType())
        .build()

    private var maneuverApi = MapboxManeuverApi(
        MapboxDistanceFormatter(distanceFormatter)
    )

    fun render(routeProgress: RouteProgress) {
        // Computes maneuvers for this progress and passes the result unchanged to whichever view
        // is current.
        maneuverApi.getManeuvers(routeProgress).apply {
            maneuverView.renderManeuvers(this)
        }
    }

    fun updateManeuverView(maneuverView: MapboxManeuverView) {
        this.maneuverView = maneuverView
    }

    /**
     * Nothing is redrawn here, so the new units appear only on the next render call.
     */
    fun updateUnitType(maneuverUnitType: ManeuverUnitType) {
        distanceFormatter = DistanceFormatterOptions.Builder(context)
            .unitType(maneuverUnitType.toUnitType())
            .build()

        maneuverApi = MapboxManeuverApi(
            MapboxDistanceFormatter(distanceFormatter)
        )
    }
}
