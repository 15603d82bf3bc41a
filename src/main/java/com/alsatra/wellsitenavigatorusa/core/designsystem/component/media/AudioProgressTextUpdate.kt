package com.alsatra.wellsitenavigatorusa.core.designsystem.component.media

import androidx.compose.runtime.MutableState

/**
 * Updates the progress text label displaying current playback and optional duration.
 */
class AudioProgressTextUpdate(
    private val currentMillis: Long,
    private val durationMillis: Long,
    private val showDuration: Boolean,
    private val progressText: MutableState<String>
) {
    /**
     * Formats and updates the [progressText] to show time or time–duration pair.
     */
    suspend operator fun invoke() {
        // With showDuration true and 65000 ms of 200000 ms, the label becomes elapsed then total
        // separated by " / ".
        progressText.value = if (showDuration) {
            val totalDuration = formatDuration(durationMillis)
            val elapsed = formatDuration(currentMillis)
            "$elapsed / $totalDuration"
        } else {
            formatDuration(currentMillis)
        }
    }
}
