/*
 * Zooms out by the configured step, then reports the zoom-out-specific camera-idle event through
 * the view model's own dispatch rather than the dispatcher.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.ZoomOut
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.ZoomOutCameraIdleEvent
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

internal suspend fun MapViewModel.zoomOut() {
    val mapsState =
        mapState.value as WellsiteMapsState
    val zoomConfig = mapsState.uiConfig.zoomConfig
    dispatcher.dispatch(ZoomOut(zoomConfig.step))

    dispatch(ZoomOutCameraIdleEvent)
}
