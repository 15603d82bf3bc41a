/*
 * Returns a map state in which the recenter button is visible.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

/**
 * Shows the recenter button.
 */
public fun WellsiteMapsState.withRecenterShown(): WellsiteMapsState {
    // The function takes no flag, so it can only turn visibility on.
    return copy(
        uiConfig = uiConfig.copy(
            recenterConfig = uiConfig.recenterConfig.copy(visible = true)
        )
    )
}
