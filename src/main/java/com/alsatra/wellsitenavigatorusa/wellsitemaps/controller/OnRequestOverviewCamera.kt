/*
 * Dispatches a new RequestOverviewCameraEvent instance straight to the dispatcher on each call,
 * not through dispatch.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.maps.host.MapViewModel

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.RequestOverviewCameraEvent

internal suspend fun MapViewModel.onRequestOverviewCamera() {
    dispatcher.dispatch(RequestOverviewCameraEvent())
}
