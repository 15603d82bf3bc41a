/*
 * Picks the map camera from the recording status: while recording, the camera follows at a 45
 * degree pitch, with zoom set to 16 only when asked; any other status dispatches a default camera
 * reset.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording

import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToStatus
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.DefaultCameraReset
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetFollowingCamera
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapsCameraState

internal suspend inline fun DradeToViewModel.updateCameraStateForRecordingStatus(
    recordingStatus: DradeToStatus,
    resetToDefaultZoom: Boolean
) {
    logger.logDebug("DradeToViewModel", "Updating camera state for recording status: $recordingStatus")

    when (recordingStatus) {
        DradeToStatus.RECORDING -> {
            // Zoom is 16.0 only when resetToDefaultZoom is true; otherwise null is passed in the
            // camera state.
            val zoom = if (resetToDefaultZoom) {
                16.0
            } else {
                null
            }

            mapCommands.dispatch(
                action = SetFollowingCamera(
                    camera = MapsCameraState(
                        zoom = zoom,
                        pitch = 45.0
                    )
                )
            )
        }

        else -> {
            // Every status other than RECORDING lands here, whatever resetToDefaultZoom says.
            mapCommands.dispatch(DefaultCameraReset)
        }
    }
}
