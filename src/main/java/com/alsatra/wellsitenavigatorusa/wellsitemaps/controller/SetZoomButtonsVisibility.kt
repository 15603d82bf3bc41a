package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

/**
 * Sets the visibility of the zoom buttons on the map.
 */
public fun WellsiteMapsState.withZoomButtonsVisibility(visible: Boolean): WellsiteMapsState {
    // Only zoom visibility changes. Every other part of the UI config is carried over unchanged.
    return copy(
        uiConfig = uiConfig.copy(
            zoomConfig = uiConfig.zoomConfig.copy(visible = visible)
        )
    )
}
