/*
 * Draws a recorded route on the map through the receiving view model's mapControllerAdapter. It
 * dispatches a styled route line from the encoded polyline, then frames the overview camera on a
 * line string decoded from that same polyline, then adds one view annotation per note. The three
 * dispatches run in that order and nothing is returned.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

import com.mapbox.geojson.Geometry
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToNote
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.AddRouteLinesAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.AddViewAnnotationsAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetOverviewCameraAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.RenderingElementSource
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.RouteLineState

internal suspend fun DradeToDetailsViewModel.updateMapForRecording(
    polyline: String,
    notes: List<DradeToNote>
) {
    val renderingElementSource = RenderingElementSource.RECORDING_DETAILS
    // Line and border colors are color resource ids
    val routeLine = RouteLineState.WithStyle(
        id = "recordedDetailsRouteLine",
        source = renderingElementSource,
        points = emptyList(),
        lineColor = 2131101187,
        borderId = "recordedDetailsRouteBorderLine",
        borderColor = 2131101188
    ).copy(
        polyline = polyline
    )

    // The line is sent with an empty points list, and its polyline is set through copy.
    mapControllerAdapter.dispatch(AddRouteLinesAction(routeLine))

    val overviewGeometry: Geometry = polylineToLineStringUseCase.polylineToLineString(polyline)
    mapControllerAdapter.dispatch(SetOverviewCameraAction(geometry = overviewGeometry))

    // An empty notes list still dispatches an annotation action, with an empty list.
    val annotations = notes.map { note -> createRecordingNoteAnnotation(note) }
    mapControllerAdapter.dispatch(AddViewAnnotationsAction(viewAnnotations = annotations))
}
