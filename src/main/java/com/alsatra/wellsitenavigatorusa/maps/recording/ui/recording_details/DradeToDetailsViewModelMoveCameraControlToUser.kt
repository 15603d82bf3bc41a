/*
 * Dispatches the DefaultCameraReset action through the view model's mapControllerAdapter and
 * suspends until the dispatch returns.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.DefaultCameraReset

internal suspend fun DradeToDetailsViewModel.moveCameraControlToUser() {
    mapControllerAdapter.dispatch(DefaultCameraReset)
}
