/*
 * Turns navigation on or off and sets the location puck in the same state copy.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapLocationPuck
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

/** Sets the navigation enabled flag and switches to the navigation location puck in [WellsiteMapsState]. */
internal class NavigationEnabledUpdate(
    private val enabled: Boolean
) {
    operator fun invoke(state: WellsiteMapsState): WellsiteMapsState {
        val nextNavigationState =
            state.navigationState.copy(
                enabled = enabled
            )
        val nextUiConfig =
            state.uiConfig.copy(
                locationPuck = MapLocationPuck.Navigation
            )
        return state.copy(
            navigationState = nextNavigationState,
            uiConfig = nextUiConfig
        )
    }
}
