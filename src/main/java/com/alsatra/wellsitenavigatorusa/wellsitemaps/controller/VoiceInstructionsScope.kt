/*
 * Holds the speech generator and voice player for spoken navigation instructions, both set to US
 * English, and runs on the main dispatcher under its own Job. speak hands instructions to the
 * speech API, which reports to announcementListener. VoiceAnnouncementTransformer casts its scope
 * back to this class and plays through voicePlayer with errorListener. Speech is generated only
 * while ready is true.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import android.content.Context
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.mapbox.navigation.ui.voice.api.MapboxSpeechApi
import com.mapbox.navigation.ui.voice.api.MapboxVoiceInstructionsPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import java.util.Locale
import kotlin.coroutines.CoroutineContext

class VoiceInstructionsScope(
    context: Context,
    dispatcherProvider: DefaultDispatcherProvider,
    controller: WellsiteMapsController
) : CoroutineScope {

    val controller = controller

    /**
     * Each instance gets a fresh Job, so cancelling this scope cancels only the coroutines started
     * in it.
     */
    override val coroutineContext: CoroutineContext = dispatcherProvider.mainDispatcher + Job()

    val speechApi = MapboxSpeechApi(
        context,
        "YOUR_MAPBOX_ACCESS_TOKEN",
        Locale.US.toLanguageTag()
    )

    val voicePlayer = MapboxVoiceInstructionsPlayer(
        context,
        Locale.US.toLanguageTag()
    )

    val errorListener = VoiceInstructionsCallback(this, 0)

    val announcementListener = VoiceInstructionsCallback(this, 1)

    var ready = true

    fun initialise() {
        ready = true
    }

    /** Has the speech API generate the announcement; the announcement listener plays it. */
    fun speak(voiceInstructions: VoiceInstructions) {
        if (ready) {
            speechApi.generate(voiceInstructions, announcementListener)
        }
    }

    /**
     * Same as speak, including the ready check.
     */
    fun play(voiceInstructions: VoiceInstructions) = speak(voiceInstructions)
}

/** The navigation controller's voice: the speech API and player with their callbacks. */
typealias VoiceInstructionsPlayer = VoiceInstructionsScope
