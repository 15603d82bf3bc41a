/*
 * Owns a ScopedAudioPlayerManager and mirrors its state flow into the view model's screen state,
 * so the UI follows playback through stateFlow. The init block registers the view model as a
 * closeable, so clearing it closes the manager. onCleared also resets the manager and sets the
 * state back to loading.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.audio.player

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.alsatra.wellsitenavigatorusa.common.application.AudioPlayerFactory
import com.alsatra.wellsitenavigatorusa.core.ui.base.state.ScreenState
import com.alsatra.wellsitenavigatorusa.core.ui.base.viewmodel.BaseViewModel

import kotlinx.coroutines.launch

class AudioPlayerViewModel(
    savedStateHandle: SavedStateHandle,
    audioPlayerFactory: AudioPlayerFactory
) : BaseViewModel<AudioPlayerState>(savedStateHandle), AutoCloseable {

    val manager = ScopedAudioPlayerManager(audioPlayerFactory)

    init {
        addCloseable(this)
        // Mirror the manager's playback state into the screen state
        viewModelScope.launch { manager.state.collect { state -> updateState { state } } }
    }

    /**
     * Until the manager emits, the screen starts out as loading with no media.
     */
    override fun currentState(): AudioPlayerState = AudioPlayerState(isLoading = true)
    override fun close() = manager.close()

    override fun onCleared() {
        manager.reset()
        updateState { copy(isLoading = true) }
        super.onCleared()
    }
}
