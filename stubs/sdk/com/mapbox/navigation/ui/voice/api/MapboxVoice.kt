// Stand-in for the Mapbox Navigation UI's speech API and voice player, because no registry serves the Mapbox Navigation SDK: no speech is downloaded, so each instruction becomes a text announcement, and the player (no audio device) reports each announcement as played.
package com.mapbox.navigation.ui.voice.api

import android.content.Context
import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.navigation.ui.base.util.MapboxNavigationConsumer
import com.mapbox.navigation.ui.voice.model.SpeechAnnouncement
import com.mapbox.navigation.ui.voice.model.SpeechError
import com.mapbox.navigation.ui.voice.model.SpeechValue

@Suppress("UNUSED_PARAMETER")
class MapboxSpeechApi(context: Context, accessToken: String, language: String) {
    fun generate(
        voiceInstruction: VoiceInstructions,
        consumer: MapboxNavigationConsumer<Expected<SpeechError, SpeechValue>>,
    ) {
        val text = voiceInstruction.announcement()
        consumer.accept(
            if (text.isNullOrEmpty()) ExpectedFactory.createError(SpeechError("No announcement", SpeechAnnouncement("", null, null)))
            else ExpectedFactory.createValue(SpeechValue(SpeechAnnouncement(text, voiceInstruction.ssmlAnnouncement(), null))),
        )
    }

    /** Announcements have no audio file, so there is nothing to delete. */
    fun clean(announcement: SpeechAnnouncement) {}
}

@Suppress("UNUSED_PARAMETER")
class MapboxVoiceInstructionsPlayer(context: Context, language: String) {
    fun play(announcement: SpeechAnnouncement, consumer: MapboxNavigationConsumer<SpeechAnnouncement>) {
        consumer.accept(announcement)
    }
}
