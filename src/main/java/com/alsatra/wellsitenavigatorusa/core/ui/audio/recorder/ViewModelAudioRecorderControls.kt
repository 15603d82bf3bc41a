/*
 * Adapts AudioRecorderViewModel to the AudioRecorder interface. startRecording creates a file,
 * starts the recorder and copies its elapsed time into the ViewModel state. getUri stops
 * recording, clears the recording state and returns the file URI, or null if stopping fails.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.audio.recorder

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.core.net.toUri
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.io.File

class ViewModelAudioRecorderControls(
    private val context: Context,
    private val viewModel: AudioRecorderViewModel
) : AudioRecorder {

    @Composable
    override fun recordingState(): State<AudioRecorderState> {
        // Collection pauses while the lifecycle is below STARTED.
        return viewModel.stateFlow.collectAsStateWithLifecycle()
    }

    override fun getUri(): Uri? {
        var audioFileUri: Uri? = null

        viewModel.audioRecorder.run {
            // Elapsed time is recomputed only when a start time was recorded. For example, a start
            // at 1000 and a stop at 4500 give 3500 ms.
            if (recordingStartTime > 0L) elapsedTime.value = System.currentTimeMillis() - recordingStartTime

            recordingJob?.cancel()
            recordingJob = null

            try {
                mediaRecorder?.stop()
                audioFileUri = outputFile?.toUri()

            } catch (e: Exception) {
                // A failed stop yields null and releases the recorder with removeFile = false.
                audioFileUri = null
                release(removeFile = false)
            }
        }

        viewModel.recordingJob.cancel()
        viewModel.updateState { copy(isRecording = false, elapsedTime = 0) }

        return audioFileUri
    }

    override fun getRecordingFlow(): Flow<Int> {
        return viewModel.audioRecorder.amplitudeFlow.asSharedFlow()
    }

    override fun startRecording() {
        val outputFile = File(context.filesDir, "audio_recording_${System.currentTimeMillis()}.mp4")
        viewModel.audioRecorder.start(outputFile)
        viewModel.updateState { copy(isRecording = true) }
        // The old collector is cancelled first so only one coroutine writes elapsed time into the
        // state.
        viewModel.recordingJob.cancel()
        viewModel.recordingJob = viewModel.viewModelScope.launch {
            viewModel.audioRecorder.elapsedTime.collect { elapsed ->
                viewModel.updateState { copy(elapsedTime = elapsed) }
            }
        }
    }

}
