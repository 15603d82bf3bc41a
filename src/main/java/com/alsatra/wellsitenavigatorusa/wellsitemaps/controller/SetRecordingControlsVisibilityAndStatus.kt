package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToStatus

/**
 * Asks the controller to set the recording visibility state
 */
data class SetRecordingControlsAction(
    val visible: Boolean,
    val status: DradeToStatus
) :
    ControllerAction
