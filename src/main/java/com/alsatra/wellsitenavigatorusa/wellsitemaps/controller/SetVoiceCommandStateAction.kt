/*
 * Carries a voice command state as a map action, printed under the name SetVoiceCommand.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.VoiceCommandState

data class SetVoiceCommandAction(
    val voiceCommandState: VoiceCommandState
): MapAction {
    override fun toString(): String = "SetVoiceCommand(voiceCommandState=$voiceCommandState)"
}
