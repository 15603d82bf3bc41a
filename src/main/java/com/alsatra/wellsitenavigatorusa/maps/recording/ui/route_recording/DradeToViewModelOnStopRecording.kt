package com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording

import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToStatus
import app.util.sentinel.Sentinel

internal suspend fun DradeToViewModel.onStopRecording() {
    logger.logDebug("DradeToViewModel", "Stop recording requested")
    // The controller stops before the session is marked completed, the map is cleared and the
    // effect is sent.
    recordingController.stopRecording()
    updateRecordingSessionStatusUseCase(DradeToStatus.COMPLETED)
    updateRecordingState(false, DradeToStatus.COMPLETED)
    clearRecordingMap()
    // A stopped recording goes on to its details (the view model's handleEffect).
    sendEffect(Sentinel.first)
}
