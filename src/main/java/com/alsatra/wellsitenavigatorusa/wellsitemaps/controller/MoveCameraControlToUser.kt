/*
 * Copies the maps state so the camera keeps the controller's current zoom but drops its center,
 * resets bearing to 0.0 and eases, while the navigation camera goes idle.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapCameraType
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.NavigationCameraType

fun WellsiteMapsState.moveCameraControlToUser(controller: WellsiteMapsController):
        WellsiteMapsState {
    // Zoom is read from the controller instead of the fixed 14.0 that moveToLocation and
    // endNavigation use.
    val newCameraState = cameraState.copy(
        zoom = controller.currentZoom(),
        center = null,
        // the camera property after the center is cleared as well
        null,
        bearing = 0.0,
        type = MapCameraType.EaseTo
    )

    return copy(
        navigationState = navigationState.copy(
            navigationCameraState = navigationState.navigationCameraState.copy(
                type = NavigationCameraType.Idle
            )
        ),
        cameraState = newCameraState,
    )
}
