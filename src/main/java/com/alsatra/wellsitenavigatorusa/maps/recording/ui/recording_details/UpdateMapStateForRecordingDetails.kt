/*
 * Sets the map controls for the recording-details view with three dispatches in a row: recording
 * controls hidden with status COMPLETED, the add-note button shown, and the back button hidden.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToStatus
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetAddNoteButtonVisibility
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetBackButtonVisibility
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetRecordingControlsAction

internal suspend fun DradeToDetailsViewModel.updateMapStateForRecordingDetails() {

    // The status is sent even though the controls are hidden.
    mapControllerAdapter.dispatch(
        SetRecordingControlsAction(
            visible = false,
            status = DradeToStatus.COMPLETED
        )
    )

    mapControllerAdapter.dispatch(
        SetAddNoteButtonVisibility(
            visible = true
        )
    )

    mapControllerAdapter.dispatch(
        SetBackButtonVisibility(
            visible = false
        )
    )

}
