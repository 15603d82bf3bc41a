/*
 * Hands camera control to navigation follow mode: the map camera's center, zoom and bearing are
 * cleared and its type is set to Idle, the navigation camera type becomes Follow, and the recenter
 * control is hidden. All three parts are built from the incoming state and swapped in with one
 * copy.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapCameraType
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.NavigationCameraType

/** Applies navigation "Following" camera mode updates to [WellsiteMapsState]. */
internal class NavigationFollowingCameraUpdate {
    operator fun invoke(state: WellsiteMapsState): WellsiteMapsState {
        val nextCameraState =
            state.cameraState.copy(
                center = null,
                zoom = null,
                bearing = null,
                type = MapCameraType.Idle
            )
        val nextNavigationState =
            state.navigationState.copy(
                navigationCameraState = state.navigationState.navigationCameraState.copy(
                    type = NavigationCameraType.Follow
                )
            )
        val nextUiConfig =
            state.uiConfig.copy(
                recenterConfig = state.uiConfig.recenterConfig.copy(enabled = false)
            )

        return state.copy(
            cameraState = nextCameraState,
            navigationState = nextNavigationState,
            uiConfig = nextUiConfig
        )
    }
}
