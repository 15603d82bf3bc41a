package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetPaddingAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.CameraInsets

/**
 * Handles bottom sheet height changes and updates map camera padding.
 * Applies top padding to accommodate for bottom sheet height.
 */
internal suspend fun RouteOverviewViewModel.bottomSheetHeightChangedAction(height: Int) {
    logger.logDebug("RouteOverviewViewModel", "Applying top padding for bottom sheet height")
    // The first inset follows the sheet height in pixels converted to Double; the second always
    // uses a fixed top value of 55.0.
    wellsiteMapsController.sendAction(
        SetPaddingAction(
            CameraInsets(top = height.toDouble()),
            CameraInsets(top = 55.0)
        )
    )
}
