/*
 * Turns a new left padding value into a camera insets update on the map dispatcher.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetPaddingAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.CameraInsets

internal suspend fun MapViewModel.onLeftPaddingUpdated(leftPadding: Int){
    // Only the left inset is given, converted from Int to Double (24 becomes 24.0), and the second
    // argument is null.
    dispatcher.dispatch(SetPaddingAction(
        CameraInsets(
            left = leftPadding.toDouble()
        ),
        null
    ))
}
