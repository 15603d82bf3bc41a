/*
 * Switches the map camera to follow mode and hides the recenter control, leaving all other state
 * as it was.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapsCameraState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapCameraType
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

internal fun followingCameraState(state: WellsiteMapsState, camera: MapsCameraState): WellsiteMapsState {
    return state.copy(
        cameraState = state.cameraState.copy(
            zoom = camera.zoom ?: state.cameraState.zoom,
            pitch = camera.pitch ?: state.cameraState.pitch,
            type = MapCameraType.Follow,
            padding = camera.padding ?: state.cameraState.padding,
        ),
        uiConfig = state.uiConfig.copy(
            recenterConfig = state.uiConfig.recenterConfig.copy(
                visible = false,
            ),
        ),
    )
}
