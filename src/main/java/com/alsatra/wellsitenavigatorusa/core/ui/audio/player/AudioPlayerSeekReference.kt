/*
 * Adapts AudioPlayer.seekToPercentage into a plain (Float) -> Unit function value.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.audio.player

private class AudioPlayerSeekReference(
    private val receiver: AudioPlayer,
) : (Float) -> Unit {
    override fun invoke(p1: Float) = receiver.seekToPercentage(p1)
}
