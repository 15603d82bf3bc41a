/*
 * Starts recording through the controller. Then it marks the stored session and the view model's
 * state as RECORDING, in that order.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording

import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToStatus

internal suspend fun DradeToViewModel.onStartRecording() {
    logger.logDebug("DradeToViewModel", "Start recording requested")
    recordingController.startRecording()
    updateRecordingSessionStatusUseCase(DradeToStatus.RECORDING)
    updateRecordingState(true, DradeToStatus.RECORDING)
}
