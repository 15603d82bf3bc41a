package com.alsatra.wellsitenavigatorusa.core.media.audio

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Plays one URI; preparation starts as soon as the instance is built and reports the duration to
 * onPlaybackStateChanged through the listener.
 */
/** One position tick, in milliseconds: how far playback is and how long the media is. */
data class PlaybackPosition(val currentDuration: Long, val totalDuration: Long)

class AudioPlayerImpl(
    context: Context,
    uri: Uri,
    val onPlaybackStateChanged: (Int) -> Unit,
    private val dispatcherProvider: DefaultDispatcherProvider
) {
    val mediaPlayer = MediaPlayer().apply {
        setDataSource(context, uri)
        setOnPreparedListener(DurationPreparedListener(this@AudioPlayerImpl))
        prepareAsync()
    }

    private var completed = false

    // Once playback has completed, the full duration is reported as the position.
    val currentPositionFlow: Flow<PlaybackPosition> = flow {
        while (true) {
            // After completion the player may report a position short of the end, so the duration
            // stands in once playback has finished.
            if (completed) {
                emit(PlaybackPosition(mediaPlayer.duration.toLong(), mediaPlayer.duration.toLong()))
            } else {
                emit(PlaybackPosition(mediaPlayer.currentPosition.toLong(), mediaPlayer.duration.toLong()))
            }
            // Emits every 500 ms until the collector cancels; the loop never ends on its own.
            delay(500)
        }
    }


    suspend fun play() {
        dispatcherProvider.runOnIO {
            // Calling play while already playing does nothing, so it neither restarts nor resets
            // completion.
            if (!mediaPlayer.isPlaying) {
                // Cleared before start so a replay after completion reports live positions again.
                completed = false
                mediaPlayer.start()
                mediaPlayer.setOnCompletionListener {
                    completed = true
                }
            }
        }
    }
}
