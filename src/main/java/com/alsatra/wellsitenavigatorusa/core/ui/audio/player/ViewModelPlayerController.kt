package com.alsatra.wellsitenavigatorusa.core.ui.audio.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.alsatra.wellsitenavigatorusa.core.media.audio.AudioPlayerImpl
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath
import com.alsatra.wellsitenavigatorusa.domain_model.media.uriOf

import kotlinx.coroutines.launch

class ViewModelPlayerController(
    val viewModel: AudioPlayerViewModel,
) : AudioPlayer {

    @Composable
    override fun playbackState(): State<AudioPlayerState> {
        return viewModel.stateFlow.collectAsStateWithLifecycle()
    }

    override fun seekToPercentage(percentage: Float) {
        // The fraction becomes whole percent, truncated. For example, 0.255 becomes 25, which
        // seeks to 25% of the duration in milliseconds.
        val percent = percentage * 100

        // Seeking before anything is loaded does nothing.
        val player = viewModel.manager.player ?: return

        // Calculate the seek position based on the percentage
        val duration = player.mediaPlayer.duration
        val seekPosition = (duration * percent.toInt()) / 100

        // Seek to the calculated position
        player.mediaPlayer.seekTo(seekPosition)
    }

    override fun load(path: MediaPath) = with(viewModel.manager) {
        // A player is rebuilt only for new media or when none exists, so loading the same path
        // twice keeps the current position.
        if (path != mutableState.value.media || player == null) {
            // The state is reset before release so the screen shows loading and drops the old
            // position.
            mutableState.value = AudioPlayerState(media = path, isLoading = true)
            reset()
            player = AudioPlayerImpl(
                uri = path.uriOf(),
                onPlaybackStateChanged = viewModel.manager::onPlaybackStateChanged,
                context = audioPlayerFactory.provider.provider.context,
                dispatcherProvider = audioPlayerFactory.provider.provider.dispatcherProvider(),
            )
            // The old position collector is stopped so it cannot write over the new media's state.
            positionJob.cancel()
            positionJob = scope.launch {
                player?.currentPositionFlow?.collect {
                    // Each position tick also clears isLoading, so loading ends with the first
                    // tick.
                    mutableState.value = mutableState.value.copy(
                        currentMillis = it.currentDuration,
                        durationMillis = it.totalDuration,
                        isLoading = false
                    )
                }
            }
        }
    }

    override fun play() = with(viewModel.manager) {
        // Only one play coroutine runs at a time. A rapid second play replaces the first.
        playbackJob.cancel()
        playbackJob = scope.launch {
            mutableState.value = mutableState.value.copy(isPlaying = true)
            player?.apply {

                // Resumes from the last reported position. At zero the player starts from its own
                // position.
                if (mutableState.value.currentMillis != 0L) {
                    mediaPlayer.seekTo(mutableState.value.currentMillis.toInt())
                }

                play()
            }
        }
    }

    override fun dismiss() {
        viewModel.manager.reset()
        viewModel.updateState { copy(isLoading = true) }
    }

    override fun setVolume(volume: Float) {
        viewModel.manager.player?.mediaPlayer?.setVolume(volume, volume)
    }

    override fun pause() = with(viewModel.manager) {
        // The job is cancelled first so a pending play cannot restart playback after the pause.
        playbackJob.cancel()
        player?.mediaPlayer?.pause()
        mutableState.value = mutableState.value.copy(isPlaying = false)
    }
}
