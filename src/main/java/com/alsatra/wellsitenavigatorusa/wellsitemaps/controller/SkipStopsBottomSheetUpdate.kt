/*
 * Opens or closes the skip-stops bottom sheet by setting a single UI config flag, keeping the rest
 * of the state.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

internal fun skipStopsBottomSheetUpdate(
    isVisible: Boolean, state: WellsiteMapsState,
) = state.copy(
    uiConfig = state.uiConfig.copy(
        showSkipStopsBottomSheet = isVisible
    )
)
