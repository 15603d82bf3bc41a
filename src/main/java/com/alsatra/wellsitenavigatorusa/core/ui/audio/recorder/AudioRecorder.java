package com.alsatra.wellsitenavigatorusa.core.ui.audio.recorder;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.g0_2;

import kotlinx.coroutines.flow.Flow;

/**
 * Records audio to a Uri and exposes recording progress as a Flow and as composable state.
 */
public interface AudioRecorder {
    g0_2 recordingState(Composer composer);

    Uri getUri();

    Flow recordingFlow();

    void startRecording();
}
