/*
 * Sets only the navigation camera type to Idle; unlike the Follow and Overview updates, the map
 * camera state and the UI config pass through unchanged.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.NavigationCameraType

/** Applies navigation "Idle" camera mode updates to [WellsiteMapsState]. */
internal class NavigationIdleCameraUpdate {
    operator fun invoke(state: WellsiteMapsState): WellsiteMapsState {
        val nextNavigationState =
            state.navigationState.copy(
                navigationCameraState = state.navigationState.navigationCameraState.copy(
                    type = NavigationCameraType.Idle
                )
            )

        // The result differs from the input in that one type field only.
        return state.copy(navigationState = nextNavigationState)
    }
}
