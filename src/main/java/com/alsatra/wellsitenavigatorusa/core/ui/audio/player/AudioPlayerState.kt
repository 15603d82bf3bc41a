/*
 * An immutable, parcelable snapshot of audio playback for the player UI. The view model and
 * controller replace it through copy() rather than changing it. Its defaults describe an empty,
 * stopped, unmuted player.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.audio.player

import com.alsatra.wellsitenavigatorusa.core.ui.base.state.ScreenState
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath

import kotlinx.parcelize.Parcelize

@Parcelize
data class AudioPlayerState(
    val media: MediaPath? = null,
    val isPlaying: Boolean = false,
    val isMuted: Boolean = false,
    val currentMillis: Long = 0,
    val durationMillis: Long = 0,
    val showMuteButton: Boolean = false,
    override val isLoading: Boolean = false
) : ScreenState
