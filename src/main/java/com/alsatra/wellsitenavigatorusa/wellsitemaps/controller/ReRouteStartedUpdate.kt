/*
 * Marks a re-route by switching the maneuver banner to its re-route type. Each nested level is
 * rebuilt with copy, so every other field in the state keeps its value.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.ManeuverBannerType
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

internal fun reRouteStartedUpdate(
    state: WellsiteMapsState
): WellsiteMapsState {
    val newNavigationState = state.navigationState.copy(
        maneuverState = state.navigationState.maneuverState.copy(
            bannerType = ManeuverBannerType.RE_ROUTE
        )
    )
    return state.copy(
        navigationState = newNavigationState,
    )
}
