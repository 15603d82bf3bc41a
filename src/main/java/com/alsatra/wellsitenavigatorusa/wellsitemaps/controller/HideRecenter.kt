/*
 * Copies the maps state with the recenter control hidden, changing nothing else in the nested UI
 * configuration.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

fun WellsiteMapsState.hideRecenter(): WellsiteMapsState {
    return copy(
        uiConfig = uiConfig.copy(
            recenterConfig = uiConfig.recenterConfig.copy(
                visible = false
            )
        )
    )
}
