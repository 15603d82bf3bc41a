/*
 * Zooms in by the configured step, then sends a camera-idle event through the view model's own
 * dispatch rather than the dispatcher.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.CameraIdleEvent
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.ZoomIn
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

internal suspend fun MapViewModel.zoomIn() {
    val mapsState =
        mapState.value as WellsiteMapsState
    val zoomConfig = mapsState.uiConfig.zoomConfig
    dispatcher.dispatch(ZoomIn(zoomConfig.step))

    dispatch(CameraIdleEvent)
}
