/*
 * Turns the navigation camera on or off by rebuilding the state through nested copies, leaving the
 * map camera, the UI config and every other navigation field as they were.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

/**
 * Updates navigation camera enabled state in [WellsiteMapsState].
 */
internal class NavigationCameraEnabledUpdate(
    private val enabled: Boolean
) {
    operator fun invoke(state: WellsiteMapsState): WellsiteMapsState {
        val nextNavigationState =
            state.navigationState.copy(
                navigationCameraState = state.navigationState.navigationCameraState.copy(
                    enabled = enabled
                )
            )
        return state.copy(navigationState = nextNavigationState)
    }
}
