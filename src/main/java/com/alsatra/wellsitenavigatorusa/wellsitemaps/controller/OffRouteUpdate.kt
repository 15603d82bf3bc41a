/*
 * Maps an off-route flag and a re-routing-blocked flag onto the maneuver banner type and the
 * off-route UI config. Both are written in one copy, so the banner and the UI flag never disagree
 * within a single state.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.ManeuverBannerType
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

internal class OffRouteUpdate(
    private val offRoute: Boolean,
    private val reRoutingBlocked: Boolean
) : suspend (WellsiteMapsState) -> WellsiteMapsState {


    override suspend fun invoke(state: WellsiteMapsState): WellsiteMapsState =
        state.copy(
            navigationState = state.navigationState.copy(
                maneuverState = state.navigationState.maneuverState.copy(
                    bannerType = when {
                        // This case is checked before the plain off-route case because it also has
                        // offRoute true. reRoutingBlocked alone, with offRoute false, still falls
                        // through to ON_ROUTE.
                        offRoute && reRoutingBlocked -> ManeuverBannerType.RE_ROUTE_NOT_ALLOWED
                        offRoute -> ManeuverBannerType.OFF_ROUTE
                        else -> ManeuverBannerType.ON_ROUTE
                    }
                )
            ), uiConfig = state.uiConfig.copy(
                offRouteConfig = state.uiConfig.offRouteConfig.copy(
                    isOffRoute = offRoute
                )
            )
        )
}
