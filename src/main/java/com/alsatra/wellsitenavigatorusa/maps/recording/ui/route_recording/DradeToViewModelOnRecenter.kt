/*
 * Moves the map camera to the user's last known location, except during an active recording. Each
 * move goes out as two map commands.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording

import geo.GeoPoint
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToStatus
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.MapUserLocationEvent
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.MoveToLocation
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapCameraType
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.toWellsitePointFromLatLng

internal suspend fun DradeToViewModel.onRecenter() {
    val recordingStatus = stateFlow.value.recordingStatus
    // During a recording the camera is not moved. The recording state is set to active again, and
    // the function returns before any location lookup.
    if (recordingStatus == DradeToStatus.RECORDING) {
        updateRecordingState(true, DradeToStatus.RECORDING)
        return
    }
    // Any result other than Success ends the call without sending a map command.
    when (val result = getLastKnownLocationUseCase()) {
        is AppResult.Success -> {
            val geoPoint = result.value as GeoPoint
            // The user-location event is sent before the camera eases to the converted point.
            mapCommands.dispatch(MapUserLocationEvent)
            val wellsitePoint = geoPoint.toWellsitePointFromLatLng()
            mapCommands.dispatch(MoveToLocation(wellsitePoint, MapCameraType.EaseTo))
        }

        else -> return
    }
}
