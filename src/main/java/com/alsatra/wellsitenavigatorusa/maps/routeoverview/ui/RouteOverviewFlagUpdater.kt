/*
 * Turns one Boolean into a RouteOverviewState update, with mode choosing the rule: modes 0 and 1
 * hand off to update functions defined elsewhere.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource

import com.mapbox.maps.extension.style.sources.a_2

class RouteOverviewFlagUpdater(
    val enabled: Boolean,
    val mode: Int,
) : (RouteOverviewState) -> RouteOverviewState {
    override fun invoke(state: RouteOverviewState): RouteOverviewState {
        // Any mode other than 0 or 1 sets canNavigate to enabled and uses the same flag to choose
        // between two text resources for the primary action.
        return when (mode) {
            0 -> RouteOverviewViewModelOnMapClick1.invertBottomSheetVisibility(enabled, state)
            1 -> RouteOverviewViewModelUpdateUiForNavigationState2.navigationStateUpdate(enabled, state)
            else -> state.copy(
                canNavigate = enabled,
                primaryActionText = a_2.e(TextResource.Companion, if (enabled) 2132083901 else 2132083905),
            )
        }
    }
}
