/*
 * Records whether the maneuver banner should be shown by setting the maneuver state's flag,
 * touching nothing else in navigation or map state.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

internal fun maneuverBannerVisibilityState(
    state: WellsiteMapsState,
    visible: Boolean,
): WellsiteMapsState {
    return state.copy(
        navigationState = state.navigationState.copy(
            maneuverState = state.navigationState.maneuverState.copy(
                shouldBeVisible = visible,
            ),
        ),
    )
}
