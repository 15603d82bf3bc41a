/*
 * Resets the map camera to its default and removes what the recording details screen put on the
 * map, inside a coroutine launched in the view model's scope. Each step is a separate message sent
 * through the map controller adapter, one after another.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToStatus
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.ClearAnnotationsForAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.RemoveRouteLinesFor
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.DefaultCameraReset
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetAddNoteButtonVisibility
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetRecordingControlsAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.RenderingElementSource
import kotlinx.coroutines.launch

fun DradeToDetailsViewModel.clearRecordingDetailsMapState() {
    viewModelScope.launch {
        // The camera reset is sent before the recording-specific cleanup messages below.
        mapControllerAdapter.dispatch(DefaultCameraReset)
        // Hides the recording controls, passing COMPLETED as the status even though the controls
        // are not shown.
        mapControllerAdapter.dispatch(SetRecordingControlsAction(visible = false, status = DradeToStatus.COMPLETED))
        mapControllerAdapter.dispatch(SetAddNoteButtonVisibility(visible = false))
        // Both removal messages target the RECORDING_DETAILS source.
        mapControllerAdapter.dispatch(RemoveRouteLinesFor(RenderingElementSource.RECORDING_DETAILS))
        mapControllerAdapter.dispatch(ClearAnnotationsForAction(RenderingElementSource.RECORDING_DETAILS))
    }
}
