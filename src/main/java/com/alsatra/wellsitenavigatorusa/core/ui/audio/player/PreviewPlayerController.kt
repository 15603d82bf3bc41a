/*
 * A no-op AudioPlayer for Compose previews. playbackState returns a default AudioPlayerState that
 * nothing ever changes, and every command returns Unit without doing anything.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.audio.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath

class PreviewPlayerController : AudioPlayer {
    @Composable
    override fun playbackState(): State<AudioPlayerState> {
        // remember keeps the same State object across recompositions of the calling composable.
        return remember { mutableStateOf(AudioPlayerState()) }
    }

    override fun seekToPercentage(progress: Float) = Unit
    override fun load(path: MediaPath) = Unit
    override fun play() = Unit
    override fun pause() = Unit
    override fun dismiss() = Unit
    override fun setVolume(volume: Float) = Unit

}
