package com.alsatra.wellsitenavigatorusa.core.ui.audio.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath

/**
 * Controls playback of one loaded media path; playback state is read from composition.
 */
interface AudioPlayer {
    fun dismiss()

    fun load(path: MediaPath)

    fun pause()

    fun play()

    @Composable
    fun playbackState(): State<AudioPlayerState>

    fun seekToPercentage(percentage: Float)

    fun setVolume(volume: Float)
}
