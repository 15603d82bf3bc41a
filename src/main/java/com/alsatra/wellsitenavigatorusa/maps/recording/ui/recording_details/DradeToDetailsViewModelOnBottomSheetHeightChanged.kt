/*
 * Converts the bottom sheet height into camera padding sent to wellsiteMapsController.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetPaddingAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.CameraInsets

internal suspend fun DradeToDetailsViewModel.onBottomSheetHeightChanged(height: Int) {
    // A height of 300 yields CameraInsets(0.0, 300.0), plus a fixed extra inset of 45.0.
    wellsiteMapsController.sendAction(SetPaddingAction(
        padding = CameraInsets(0.0, height.toDouble()),
        extraCameraPadding = CameraInsets(0.0, 45.0)
    ))
}
