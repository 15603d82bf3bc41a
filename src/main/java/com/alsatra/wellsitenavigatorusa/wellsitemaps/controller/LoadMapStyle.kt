/*
 * Copies the maps state with only the style type replaced, keeping the other style settings and
 * the rest of the state.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapsStyleConfig
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

fun WellsiteMapsState.loadMapStyle(styleType: MapsStyleConfig.StyleType): WellsiteMapsState {
    return copy(
        styleConfig = styleConfig.copy(styleType = styleType)
    )
}
