package com.alsatra.wellsitenavigatorusa.core.ui.audio.recorder

import android.net.Uri

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import kotlinx.coroutines.flow.Flow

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
