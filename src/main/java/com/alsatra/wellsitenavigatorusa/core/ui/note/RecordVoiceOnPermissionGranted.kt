package com.alsatra.wellsitenavigatorusa.core.ui.note

import kotlinx.coroutines.flow.SharedFlow

/**
 * Calls onRecordVoice per emission; collecting a SharedFlow never completes, so this suspends
 * until cancelled.
 */
suspend fun recordVoiceOnPermissionGranted(
    recordAudioPermissionGranted: SharedFlow<Unit>,
    onRecordVoice: () -> Unit
) {
    recordAudioPermissionGranted.collect {
        onRecordVoice()
    }
}
