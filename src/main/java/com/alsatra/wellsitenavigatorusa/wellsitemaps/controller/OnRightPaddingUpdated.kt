package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetPaddingAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.CameraInsets

/**
 * Only the right inset is given here; the second argument is passed as null.
 */
internal suspend fun onRightPaddingUpdated(model: MapViewModel, rightPadding: Int) {
    model.dispatcher.dispatch(
        SetPaddingAction(
            padding = CameraInsets(
                right = rightPadding.toDouble()
            ),
            null
        )
    )
}
