/*
 * Passes the voice command state the user picked straight into a SetVoiceCommandAction and sends
 * it through the map dispatcher.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetVoiceCommandAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.VoiceCommandState

internal suspend fun MapViewModel.onVoiceCommandSelected(voiceCommandState: VoiceCommandState) {
    dispatcher.dispatch(SetVoiceCommandAction(voiceCommandState = voiceCommandState))
}
