// Stand-in for the Mapbox Navigation UI's route arrow API and view, because no registry serves the Mapbox Navigation SDK: the API finds the upcoming maneuver's point on the route; the view keeps it as a GeoJSON source and layer of the in-memory style, above the layer the options name.
package com.mapbox.navigation.ui.maps.route.arrow.api

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.LayerUtils
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.sources.SourceUtils
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.ui.maps.route.arrow.model.ClearArrowsValue
import com.mapbox.navigation.ui.maps.route.arrow.model.InvalidPointError
import com.mapbox.navigation.ui.maps.route.arrow.model.RouteArrowOptions
import com.mapbox.navigation.ui.maps.route.arrow.model.UpdateManeuverArrowValue

class MapboxRouteArrowApi {
    /** The maneuver that ends the current step is the one the arrow shows. */
    fun addUpcomingManeuverArrow(routeProgress: RouteProgress): Expected<InvalidPointError, UpdateManeuverArrowValue> {
        val leg = routeProgress.currentLegProgress
            ?: return ExpectedFactory.createError(InvalidPointError("No leg progress"))
        val nextStep = routeProgress.route.legs()?.getOrNull(leg.legIndex)?.steps()
            ?.getOrNull((leg.currentStepProgress?.stepIndex ?: 0) + 1)
            ?: return ExpectedFactory.createError(InvalidPointError("No upcoming maneuver"))
        return ExpectedFactory.createValue(UpdateManeuverArrowValue(nextStep.maneuver().location()))
    }

    fun clearArrows(): ClearArrowsValue = ClearArrowsValue()
}

class MapboxRouteArrowView(private val options: RouteArrowOptions) {
    fun renderManeuverUpdate(style: Style, expectedValue: Expected<InvalidPointError, UpdateManeuverArrowValue>) {
        val point = expectedValue.value?.maneuverPoint ?: return
        val source = SourceUtils.getSourceAs<GeoJsonSource>(style, SOURCE_ID)
            ?: GeoJsonSource.Builder(SOURCE_ID).build().also { SourceUtils.addSource(style, it) }
        source.geometry(point)
        if (LayerUtils.getLayer(style, LAYER_ID) == null) {
            val above = options.aboveLayerId?.takeIf { LayerUtils.getLayer(style, it) != null }
            LayerUtils.addPersistentLayer(style, LineLayer(LAYER_ID, SOURCE_ID), LayerPosition(above, null, null))
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun render(style: Style, clearArrowsValue: ClearArrowsValue) {
        style.removeStyleLayer(LAYER_ID)
        style.removeStyleSource(SOURCE_ID)
    }

    private companion object {
        const val SOURCE_ID = "mapbox-navigation-arrow-source"
        const val LAYER_ID = "mapbox-navigation-arrow-layer"
    }
}
