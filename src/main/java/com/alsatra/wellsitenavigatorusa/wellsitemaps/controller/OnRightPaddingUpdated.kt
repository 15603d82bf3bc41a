/*
 * Turns a new right padding into camera insets, sent straight to the dispatcher as
 * SetPaddingAction.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.maps.host.MapViewModel

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetPaddingAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.CameraInsets

internal suspend fun MapViewModel.onRightPaddingUpdated(rightPadding: Int) {
    // Only the right inset is passed, converted to Double, so 48 becomes 48.0.
    dispatcher.dispatch(
        SetPaddingAction(
            padding = CameraInsets(
                right = rightPadding.toDouble()
            ),
            null
        )
    )
}
