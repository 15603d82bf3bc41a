/*
 * Resumes recording through the controller first. Then it sets both the stored session status and
 * the view model's state to RECORDING.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording

import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToStatus

internal suspend fun DradeToViewModel.onResumeRecording() {
    logger.logDebug("DradeToViewModel", "Resume recording requested")
    recordingController.resumeRecording()
    updateRecordingSessionStatusUseCase(DradeToStatus.RECORDING)
    updateRecordingState(true, DradeToStatus.RECORDING)
}
