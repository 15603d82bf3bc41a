/*
 * Puts the map into its finished-navigation look in one pass: the completed banner is shown, the
 * bottom paddings shrink, and the recenter and off-route controls are turned off. Camera,
 * navigation and UI config are each rebuilt from the incoming state, then swapped in together by a
 * single state copy.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.ManeuverBannerType
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

/** Applies navigation completion state updates for camera, UI chrome, and controls. */
internal class NavigationCompleteUpdate {
    operator fun invoke(state: WellsiteMapsState): WellsiteMapsState {
        val nextCameraState =
            state.cameraState.copy(
                padding = state.cameraState.padding?.copy(bottom = 16.0)
            )
        val nextNavigationState =
            state.navigationState.copy(
                maneuverState = state.navigationState.maneuverState.copy(
                    bannerType = ManeuverBannerType.NAVIGATION_COMPLETED
                ),
                navigationCameraState = state.navigationState.navigationCameraState.copy(
                    portraitPadding = state.navigationState.navigationCameraState.portraitPadding.copy(
                        bottom = 16.0
                    )
                )
            )
        val nextUiConfig =
            state.uiConfig.copy(
                padding = state.uiConfig.padding.copy(bottom = 0),
                recenterConfig = state.uiConfig.recenterConfig.copy(
                    enabled = false
                ),
                offRouteConfig = state.uiConfig.offRouteConfig.copy(enabled = false)
            )

        return state.copy(
            cameraState = nextCameraState,
            navigationState = nextNavigationState,
            uiConfig = nextUiConfig
        )
    }
}
