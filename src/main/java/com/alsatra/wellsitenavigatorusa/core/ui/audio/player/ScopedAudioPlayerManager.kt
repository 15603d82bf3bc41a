package com.alsatra.wellsitenavigatorusa.core.ui.audio.player

import com.alsatra.wellsitenavigatorusa.common.application.AudioPlayerFactory
import com.alsatra.wellsitenavigatorusa.core.media.audio.AudioPlayerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * [ScopedAudioPlayerManager] owns the current audio player and exposes its
 * playback state. Closing it releases the player and cancels its coroutines.
 */
class ScopedAudioPlayerManager(
    internal val audioPlayerFactory: AudioPlayerFactory
) : AutoCloseable {

    /**
     * SupervisorJob keeps one failed child from cancelling the polling or playback jobs;
     * Main.immediate runs launches at once when already on the main thread.
     */
    internal val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    internal var player: AudioPlayerImpl? = null

    internal val mutableState = MutableStateFlow(AudioPlayerState(isLoading = true))

    val state = mutableState.asStateFlow()

    /**
     * Starts as a bare Job so cancel() is always valid before anything is launched.
     */
    internal var playbackJob: Job = Job()
    internal var positionJob: Job = Job()

    /**
     * Releases the player before cancelling the scope; reset() starts a new poller that
     * scope.cancel() then stops.
     */
    override fun close() {
        reset()
        scope.cancel()
    }

    fun reset() {
        playbackJob.cancel()
        positionJob.cancel()
        // Releases the native media player before dropping the reference, so it is not left
        // holding resources.
        player?.let { it.mediaPlayer.release() }
        player = null
        // Restarts polling after the player is cleared; the loop idles while player is null.
        observeCurrentPosition()
    }

    private fun observeCurrentPosition() {
        positionJob.cancel()
        positionJob = scope.launch {
            // Polls every 200 ms, so the reported position lags playback by at most about that
            // much.
            while (isActive) {
                val currentPlayer = player
                if (currentPlayer != null) {
                    val position = currentPlayer.mediaPlayer.currentPosition.toLong()
                    mutableState.update { it.copy(currentMillis = position) }
                }
                delay(200)
            }
        }
    }

}
