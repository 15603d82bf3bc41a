/*
 * Changes whether the voice command control is shown and returns the updated map state.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

/**
 * Sets the visibility of the voice command control.
 */
public fun WellsiteMapsState.withVoiceCommandVisibility(visible: Boolean): WellsiteMapsState {
    // Only visible changes here, so the control's voice command state and speech settings are kept
    // as they were.
    return copy(
        uiConfig = uiConfig.copy(
            voiceCommandConfig = uiConfig.voiceCommandConfig.copy(
                visible = visible
            )
        )
    )
}
