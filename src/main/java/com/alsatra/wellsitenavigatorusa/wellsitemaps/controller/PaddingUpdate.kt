/*
 * Applies new screen insets in three places at once: the camera padding, the navigation camera's
 * portrait padding and the integer UI padding. The camera and navigation values merge their old
 * insets with the sum of the given padding and the extra camera padding. The UI padding uses only
 * the given padding, one side at a time.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.mergeInsets
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.CameraInsets
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapPaddingValues
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

internal class PaddingUpdate(
    private val padding: CameraInsets,
    private val extraCameraPadding: CameraInsets
) : suspend (WellsiteMapsState) -> WellsiteMapsState {

    override suspend fun invoke(state: WellsiteMapsState): WellsiteMapsState {
        return state.run {
            // The same sum of padding and extraCameraPadding feeds both this merge and the
            // portrait merge below, so the camera and navigation padding get matching input.
            val cameraState = this.cameraState.copy(
                padding = mergeInsets(this.cameraState.padding, padding + extraCameraPadding)
            )
            val navState = this.navigationState.copy(
                navigationCameraState = this.navigationState.navigationCameraState.copy(
                    portraitPadding = mergeInsets(
                        this.navigationState.navigationCameraState.portraitPadding,
                        padding + extraCameraPadding
                    )
                )
            )
            // Each UI side is replaced only when its new inset is positive and is converted with
            // toInt. A zero or negative side keeps the old value: left 0 leaves start unchanged,
            // while left 24 sets start to 24. extraCameraPadding plays no part here.
            copy(
                uiConfig = uiConfig.copy(
                    padding = MapPaddingValues(
                        start = if (padding.left > 0) padding.left.toInt() else uiConfig.padding.start,
                        top = if (padding.top > 0) padding.top.toInt() else uiConfig.padding.top,
                        end = if (padding.right > 0) padding.right.toInt() else uiConfig.padding.end,
                        bottom = if (padding.bottom > 0) padding.bottom.toInt() else uiConfig.padding.bottom
                    )
                ),
                navigationState = navState,
                cameraState = cameraState
            )
        }
    }
}
