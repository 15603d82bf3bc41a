/*
 * Gives the base ViewModel the recorder and a default state that is not loading, not recording and
 * at zero elapsed time.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.audio.recorder

import androidx.lifecycle.SavedStateHandle
import com.alsatra.wellsitenavigatorusa.core.media.audio.AudioRecorderImpl
import com.alsatra.wellsitenavigatorusa.core.ui.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Job

class AudioRecorderViewModel(
    savedStateHandle: SavedStateHandle,
    val audioRecorder: AudioRecorderImpl
) : BaseViewModel<AudioRecorderState>(savedStateHandle) {

    /**
     * Holds the elapsed-time collector that the recorder controls replace on start and cancel on
     * stop.
     */
    var recordingJob: Job = Job()

    override fun currentState(): AudioRecorderState = AudioRecorderState()

}
