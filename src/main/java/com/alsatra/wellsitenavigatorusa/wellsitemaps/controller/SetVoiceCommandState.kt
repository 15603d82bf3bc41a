/*
 * Returns a new map state in which one voice command state is written to both the navigation
 * speech instructions and the voice command control config, along with the speech volume, using
 * nested copy calls.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.VoiceCommandState

/**
 * Sets the current [VoiceCommandState] and volume for the map speech.
 */
public fun WellsiteMapsState.withVoiceCommandState(voiceCommandState: VoiceCommandState,
                          volume: Float): WellsiteMapsState {
    // The same voiceCommandState goes into both nested configs so that they stay equal, while
    // volumeLevel is set only on the navigation side.
    return copy(
        navigationState = navigationState.copy(
            voiceInstructionsState = navigationState.voiceInstructionsState.copy(
                voiceCommandState = voiceCommandState,
                volumeLevel = volume
            )
        ),
        uiConfig = uiConfig.copy(
            voiceCommandConfig = uiConfig.voiceCommandConfig.copy(
                state = voiceCommandState
            )
        )
    )
}
