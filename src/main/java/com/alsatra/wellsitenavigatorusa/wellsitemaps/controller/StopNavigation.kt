/*
 * Disables navigation in a copied maps state, resetting trip progress to a fresh TripProgressData,
 * idling the navigation camera, hiding recenter and restoring the default location puck.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapCameraType
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapLocationPuck
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.NavigationCameraType
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.TripProgressData

fun WellsiteMapsState.endNavigation(): WellsiteMapsState {
    // Zoom is forced to 14.0 here, while moveCameraControlToUser keeps the controller's current
    // zoom.
    val newCameraState = cameraState.copy(
        zoom = 14.0,
        center = null,
        bearing = 0.0,
        type = MapCameraType.EaseTo
    )

    // Voice instruction state is passed through unchanged, so only the camera, progress and
    // enabled flag of the navigation state change.
    return copy(
        navigationState = navigationState.copy(
            navigationCameraState = navigationState.navigationCameraState.copy(
                type = NavigationCameraType.Idle
            ),
            voiceInstructionsState = navigationState.voiceInstructionsState,
            tripProgressData = TripProgressData(),
            enabled = false
        ),
        cameraState = newCameraState,
        uiConfig = uiConfig.copy(
            recenterConfig = uiConfig.recenterConfig.copy(
                visible = false
            ),
            locationPuck = MapLocationPuck.Default
        )
    )
}
