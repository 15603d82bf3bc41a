/*
 * Puts both the map camera and the navigation camera into their idle types, changing only those
 * two type fields so zoom, pitch and padding stay as they were.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapCameraType
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.NavigationCameraType

internal fun idleCameraState(state: WellsiteMapsState): WellsiteMapsState {
    return state.copy(
        cameraState = state.cameraState.copy(
            type = MapCameraType.Idle,
        ),
        navigationState = state.navigationState.copy(
            navigationCameraState = state.navigationState.navigationCameraState.copy(
                type = NavigationCameraType.Idle,
            ),
        ),
    )
}
