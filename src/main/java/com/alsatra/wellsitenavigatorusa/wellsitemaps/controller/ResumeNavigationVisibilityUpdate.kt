/*
 * Shows or hides the resume-navigation button by setting one UI config flag; nothing else in the
 * state changes.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

internal fun resumeNavigationVisibilityUpdate(
    isVisible: Boolean,
    state: WellsiteMapsState,
) = state.copy(
    uiConfig = state.uiConfig.copy(
        showResumeNavigationButton = isVisible
    )
)
