/*
 * Replaces the location puck in the UI configuration with the given one, keeping every other map
 * and UI setting unchanged.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapLocationPuck
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

internal fun locationPuckState(state: WellsiteMapsState, locationPuck: MapLocationPuck): WellsiteMapsState {
    return state.copy(
        uiConfig = state.uiConfig.copy(
            locationPuck = locationPuck,
        ),
    )
}
