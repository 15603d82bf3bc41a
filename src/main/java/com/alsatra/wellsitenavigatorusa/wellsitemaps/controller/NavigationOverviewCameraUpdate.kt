/*
 * Switches navigation to its overview camera: the map camera's center, zoom and bearing are
 * cleared with type EaseTo, and the navigation camera type becomes Overview. Portrait and
 * landscape padding are taken from the optional navigationCamera argument when it is given;
 * otherwise the current values stay.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapCameraType
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.NavigationCameraState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.NavigationCameraType

/** Applies navigation "Overview" camera mode updates to [WellsiteMapsState]. */
internal class NavigationOverviewCameraUpdate(
    private val navigationCamera: NavigationCameraState?
) {
    operator fun invoke(state: WellsiteMapsState): WellsiteMapsState {
        val nextCameraState =
            state.cameraState.copy(
                center = null,
                zoom = null,
                bearing = null,
                type = MapCameraType.EaseTo
            )
        val nextNavigationState =
            state.navigationState.copy(
                navigationCameraState = state.navigationState.navigationCameraState.copy(
                    type = NavigationCameraType.Overview,
                    portraitPadding =
                        navigationCamera?.portraitPadding ?: state.navigationState.navigationCameraState.portraitPadding,
                    landscapePadding =
                        navigationCamera?.landscapePadding ?: state.navigationState.navigationCameraState.landscapePadding
                )
            )

        // The UI config is not touched, so the recenter control keeps whatever state it had.
        return state.copy(
            cameraState = nextCameraState,
            navigationState = nextNavigationState
        )
    }
}
