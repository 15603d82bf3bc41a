package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.mapbox.bindgen.Expected
import com.mapbox.navigation.ui.base.util.MapboxNavigationConsumer
import com.mapbox.navigation.ui.voice.model.SpeechAnnouncement
import com.mapbox.navigation.ui.voice.model.SpeechError
import com.mapbox.navigation.ui.voice.model.SpeechValue

/**
 * The voice scope's callbacks. Kind 0 receives each announcement the player has finished and
 * cleans it up; kind 1 receives the speech API's result and plays its announcement, or the
 * error's fallback.
 */
class VoiceInstructionsCallback(
    private val scope: VoiceInstructionsScope,
    private val kind: Int
) : MapboxNavigationConsumer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        when (kind) {
            0 -> scope.speechApi.clean(value as SpeechAnnouncement)
            else -> (value as Expected<SpeechError, SpeechValue>).fold(
                VoiceAnnouncementTransformer(scope, 0),
                VoiceAnnouncementTransformer(scope, 1)
            )
        }
    }
}
