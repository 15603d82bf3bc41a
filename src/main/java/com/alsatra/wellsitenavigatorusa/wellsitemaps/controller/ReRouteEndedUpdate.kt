/*
 * Returns navigation to the on-route state once rerouting ends. It sets the maneuver banner back
 * to ON_ROUTE and clears the off-route UI flag, which matches OffRouteUpdate with offRoute false
 * but takes no arguments.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.ManeuverBannerType
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

internal class ReRouteEndedUpdate() :
    suspend (WellsiteMapsState) -> WellsiteMapsState {


    /**
     * Both fields are written unconditionally, so a RE_ROUTE_NOT_ALLOWED banner is also replaced
     * by ON_ROUTE.
     */
    override suspend fun invoke(state: WellsiteMapsState): WellsiteMapsState =
        state.copy(
            navigationState = state.navigationState.copy(
                maneuverState = state.navigationState.maneuverState.copy(
                    bannerType = ManeuverBannerType.ON_ROUTE
                )
            ), uiConfig = state.uiConfig.copy(
                offRouteConfig = state.uiConfig.offRouteConfig.copy(
                    isOffRoute = false
                )
            )
        )
}
