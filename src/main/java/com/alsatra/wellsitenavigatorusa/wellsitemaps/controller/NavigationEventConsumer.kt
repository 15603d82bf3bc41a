/*
 * Routes voice-instruction callbacks from the navigation SDK back to a VoiceInstructionsScope,
 * choosing how to handle each value by the integer type fixed at construction.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.mapbox.bindgen.Expected
import com.mapbox.navigation.ui.base.util.MapboxNavigationConsumer
import com.mapbox.navigation.ui.voice.model.SpeechAnnouncement
import com.mapbox.navigation.ui.voice.model.SpeechError
import com.mapbox.navigation.ui.voice.model.SpeechValue

class NavigationEventConsumer(private val owner: VoiceInstructionsScope, private val type: Int) :
    MapboxNavigationConsumer<Any> {
    override fun accept(value: Any) {
        // Type 0 expects a SpeechAnnouncement and hands it to owner.speechApi.clean; any other
        // type expects an Expected result, so each value must match its consumer's type or the
        // cast throws.
        when (type) {
            0 -> {
                val result = value as SpeechAnnouncement

                owner.speechApi.clean(result)

            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val event = value as Expected<SpeechError, SpeechValue>

                // fold runs the first transformer (mode 0) on a SpeechError and the second (mode
                // 1) on a SpeechValue, so exactly one of them runs.
                event.fold(
                    VoiceAnnouncementTransformer(owner, 0),
                    VoiceAnnouncementTransformer(owner, 1),
                )
            }
        }
    }
}
