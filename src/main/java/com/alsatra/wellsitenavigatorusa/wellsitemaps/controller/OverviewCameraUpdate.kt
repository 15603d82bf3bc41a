/*
 * Switches the camera to the geometry-fitting overview type. It sets center, zoom and pitch to
 * null and disables the recenter control in the UI config, all in a single state copy.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.CameraInsets
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapCameraType
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

internal class OverviewCameraUpdate(private val padding: CameraInsets?) :
    suspend (WellsiteMapsState) -> WellsiteMapsState {

    override suspend fun invoke(state: WellsiteMapsState): WellsiteMapsState {
        return state.copy(
            cameraState = state.cameraState.copy(
                center = null,
                zoom = null,
                pitch = null,
                padding = padding ?: state.cameraState.padding,
                type = MapCameraType.OverviewWithGeometry
            ), uiConfig = state.uiConfig.copy(
                recenterConfig = state.uiConfig.recenterConfig.copy(
                    enabled = false
                )
            )
        )
    }
}
