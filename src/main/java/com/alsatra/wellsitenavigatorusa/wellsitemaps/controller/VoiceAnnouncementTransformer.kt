package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.mapbox.bindgen.Expected
import com.mapbox.navigation.base.options.NavigationOptions
import com.mapbox.navigation.core.lifecycle.NavigationOptionsProvider
import com.mapbox.navigation.ui.voice.model.SpeechError
import com.mapbox.navigation.ui.voice.model.SpeechValue
import kotlinx.coroutines.CoroutineScope

/**
 * Plays the fallback announcement of a [SpeechError] (kind 0) or the announcement of a
 * [SpeechValue] (any other kind), and builds [NavigationOptions] from the scope's context.
 */
public class VoiceAnnouncementTransformer(
    val scope: CoroutineScope,
    val kind: Int
) : Expected.Transformer<Any, Unit>,
    NavigationOptionsProvider {

    /**
     * The input must match kind, and scope must be a VoiceInstructionsScope, or the casts throw
     * ClassCastException.
     */
    override fun invoke(input: Any) {
        when (kind) {
            // Kind 0 is the error path: the fallback announcement is played so the user still
            // hears the instruction.
            0 -> {
                val error = input as SpeechError
                val voiceScope = scope as VoiceInstructionsScope
                voiceScope.voicePlayer.play(error.fallback, voiceScope.errorListener)
            }
            else -> {
                val value = input as SpeechValue
                val voiceScope = scope as VoiceInstructionsScope
                // Both branches report playback problems to the same errorListener of the scope.
                voiceScope.voicePlayer.play(value.announcement, voiceScope.errorListener)
            }
        }
    }

    /**
     * Only works when scope is a WellsiteNavigationController; any other scope throws
     * ClassCastException here, since the context comes from that cast.
     */
    override fun createNavigationOptions(): NavigationOptions = NavigationOptions
        .Builder((scope as WellsiteNavigationController).context)
        .accessToken(
            "YOUR_MAPBOX_ACCESS_TOKEN"
        )
        .build()
}
