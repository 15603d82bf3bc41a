/*
 * Turns a new top padding into camera insets and sends them to the dispatcher as a padding action.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetPaddingAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.CameraInsets

internal suspend fun MapViewModel.onTopPaddingUpdated(topPadding: Int) {
    // Only the top inset is passed, converted from Int, so 48 becomes 48.0.
    dispatcher.dispatch(SetPaddingAction(CameraInsets(top = topPadding.toDouble()), null))
}
