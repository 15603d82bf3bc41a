/*
 * Handles a user's move-to-user request by logging it and dispatching DefaultCameraReset to the
 * map event dispatcher.
 */
package com.alsatra.wellsitenavigatorusa.maps.navigation.ui

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.DefaultCameraReset

internal suspend fun RouteNavigationViewModel.moveCameraControlToUser() {
    logger.logDebug("enableCameraControlOnUserIsTrue", "user initiated move action")

    mapEventDispatcher.dispatch( DefaultCameraReset)

}
