/*
 * Turns the route arrow on or off through its enabled flag, reached by copying the navigation
 * state and then its route-arrow state.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

internal fun routeArrowVisibilityUpdate(
    isVisible: Boolean,
    state: WellsiteMapsState,
) = state.copy(
    navigationState = state.navigationState.copy(
        routeArrowState = state.navigationState.routeArrowState.copy(
            enabled = isVisible
        )
    )
)
