/*
 * Sets the enabled flag in uiConfig's offRouteConfig and keeps every other field of the state,
 * uiConfig and offRouteConfig.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

data class SetBackOnRouteButtonEnabled(val enabled: Boolean) : ControllerAction {
    suspend operator fun invoke(state: WellsiteMapsState): WellsiteMapsState {
        // The copies nest outward, so each level keeps its other fields.
        return state.copy(
            uiConfig = state.uiConfig.copy(
                offRouteConfig = state.uiConfig.offRouteConfig.copy(
                    enabled = enabled
                )
            )
        )
    }
}
