package com.alsatra.wellsitenavigatorusa.core.designsystem.component.media

import androidx.compose.runtime.MutableFloatState

/**
 * Updates the slider position for the audio progress bar based on current playback position.
 */
class AudioPlayerSliderUpdate(
    private val durationMillis: Long,
    private val currentMillis: Long,
    private val sliderPosition: MutableFloatState
) {
    /**
     * Recalculates slider fill percentage and applies it to [sliderPosition].
     */
    suspend operator fun invoke() {
        // A zero duration would give a NaN or infinite fraction, so the slider keeps its previous
        // position instead.
        if (durationMillis == 0L) return
        // For example, 30000 ms played of 120000 ms gives 0.25; no clamping, so a position past
        // the duration yields a value above 1.
        val currentFraction = currentMillis.toFloat() / durationMillis.toFloat()
        sliderPosition.floatValue = currentFraction
    }
}
