package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

import androidx.lifecycle.viewModelScope
import app.util.sentinel.Sentinel
import kotlinx.coroutines.launch

fun DradeToDetailsViewModel.deleteRecordingSession() {
    viewModelScope.launch {
        // Map clearing and the success effect come only after this call returns; if it throws, the
        // coroutine ends and the close effect is never sent.
        deleteRecordingSessionUseCase()

        clearRecordingDetailsMap()
        sendEffect(Sentinel.first)
    }
}
