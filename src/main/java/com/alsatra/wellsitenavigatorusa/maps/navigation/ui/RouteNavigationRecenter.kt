package com.alsatra.wellsitenavigatorusa.maps.navigation.ui

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetNavigationFollowingCameraAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetNavigationIdleCameraAction

/**
 * The user moved the camera away from the route: the navigation camera stops following and the
 * recenter button shows.
 */
internal suspend fun RouteNavigationViewModel.showRecenter() {
    mapEventDispatcher.dispatch(SetNavigationIdleCameraAction)
    updateState { copy(isRecenterVisible = true) }
}

/** The navigation camera follows the user again and the recenter button hides. */
internal suspend fun RouteNavigationViewModel.recenter() {
    mapEventDispatcher.dispatch(SetNavigationFollowingCameraAction)
    updateState { copy(isRecenterVisible = false) }
}
