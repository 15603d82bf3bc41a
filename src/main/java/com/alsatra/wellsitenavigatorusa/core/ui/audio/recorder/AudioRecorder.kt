package com.alsatra.wellsitenavigatorusa.core.ui.audio.recorder

import android.net.Uri

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.alsatra.wellsitenavigatorusa.core.designsystem.component.media.formatDuration
import com.alsatra.wellsitenavigatorusa.core.ui.note.saveAudioFromUri
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Records audio to a Uri and exposes recording progress as a Flow and as composable state.
 */
interface AudioRecorder {
    @Composable
    fun recordingState(): State<AudioRecorderState>

    fun getUri(): Uri?

    fun getRecordingFlow(): Flow<Int>

    fun startRecording()
}

/**
 * Records a voice clip and hands it on as a local media path once the recording is stopped.
 */
@Composable
fun AudioRecorderButton(
    modifier: Modifier = Modifier,
    onAudioRecorded: (MediaPath) -> Unit,
    recorder: AudioRecorder = rememberAudioRecorder(),
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    RecorderContent(modifier, { uri -> scope.launch { saveAudioFromUri(context, uri, onAudioRecorded) } }, recorder)
}

@Composable
fun rememberAudioRecorder(): AudioRecorder {
    val context = LocalContext.current
    val viewModel: AudioRecorderViewModel = hiltViewModel()
    // Keyed on the view model so the controls are rebuilt only for a different view model.
    return remember(viewModel) { ViewModelAudioRecorderControls(context.applicationContext, viewModel) }
}

@Composable
fun RecorderContent(
    modifier: Modifier = Modifier,
    onDone: (Uri) -> Unit,
    recorder: AudioRecorder,
) {
    val state by recorder.recordingState()
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The state is read each time the button is pressed, so one button toggles between
        // starting a recording and handing back its Uri.
        FilledTonalIconButton(onClick = {
            if (state.isRecording) {
                // A recording with no Uri is dropped without notice.
                recorder.getUri()?.let(onDone)
            } else {
                recorder.startRecording()
            }
        }) {
            Icon(if (state.isRecording) Icons.Filled.Stop else Icons.Filled.Mic, contentDescription = null)
        }
        if (state.isRecording) {
            Spacer(Modifier.width(8.dp))
            Text(formatDuration(state.elapsedTime))
        }
    }
}
