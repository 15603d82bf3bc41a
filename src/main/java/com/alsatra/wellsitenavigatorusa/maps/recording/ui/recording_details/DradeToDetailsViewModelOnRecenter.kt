/*
 * Dispatches an overview camera over the recorded polyline, then a MapUserLocationEvent.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

import com.mapbox.geojson.Geometry
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.MapUserLocationEvent
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetOverviewCameraAction

internal suspend fun DradeToDetailsViewModel.onRecenter() {
    val polyline = stateFlow.value.polyline
    // The current state's polyline is converted to a Mapbox Geometry for the overview camera
    // action.
    val geometry: Geometry = polylineToLineStringUseCase.polylineToLineString(polyline)
    mapControllerAdapter.dispatch(SetOverviewCameraAction(geometry))
    mapControllerAdapter.dispatch(MapUserLocationEvent)
}
