/*
 * Passes each new voice instruction to the speech API of the controller's voice player, along with
 * the player's announcement listener. This happens only when the player reports ready; otherwise
 * the instruction is dropped.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.mapbox.navigation.core.trip.session.VoiceInstructionsObserver

class VoiceInstructionsListener(
    private val controller: WellsiteNavigationController
) : VoiceInstructionsObserver {

    override fun onNewVoiceInstructions(voiceInstructions: VoiceInstructions) {
        controller.voiceInstructionsPlayer.also {
            if (it.ready) {
                it.speechApi.generate(
                    voiceInstructions,
                    it.announcementListener
                )
            }
        }
    }
}
