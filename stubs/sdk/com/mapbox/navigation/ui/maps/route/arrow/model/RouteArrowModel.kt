// Stand-in for the Mapbox Navigation UI's route arrow options and results, because no registry serves the Mapbox Navigation SDK: where the arrow layer goes, and the upcoming maneuver's point that the arrow API hands to its view.
package com.mapbox.navigation.ui.maps.route.arrow.model

import android.content.Context
import com.mapbox.geojson.Point

class RouteArrowOptions private constructor(val aboveLayerId: String?) {
    class Builder(context: Context) {
        private var aboveLayerId: String? = null

        fun withAboveLayerId(layerId: String) = apply { aboveLayerId = layerId }
        fun build() = RouteArrowOptions(aboveLayerId)
    }
}

class InvalidPointError(val errorMessage: String)

class UpdateManeuverArrowValue internal constructor(val maneuverPoint: Point)

class ClearArrowsValue internal constructor()
