/*
 * Shows or hides the navigation route line by copying visible into the routeLine enabled flag,
 * with the rest of the state copied unchanged.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

/** Updates whether the navigation route line is visible on the map. */
internal class NavigationRouteLineVisibilityUpdate(
    private val visible: Boolean
) {
    operator fun invoke(state: WellsiteMapsState): WellsiteMapsState {
        val nextNavigationState =
            state.navigationState.copy(
                routeLine = state.navigationState.routeLine.copy(enabled = visible)
            )
        return state.copy(navigationState = nextNavigationState)
    }
}
