package com.alsatra.wellsitenavigatorusa.core.designsystem.component.media

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.Flow

/**
 * Initiates collection of the amplitude flow and delegates each amplitude
 * value to [AmplitudeHistoryCollector].
 */
class AmplitudeVisualizerCollect(
    private val amplitudeFlow: Flow<Int>,
    private val maxAmplitudeValue: Float,
    private val amplitudes: SnapshotStateList<Float>,
    private val lineCount: Int,
) {
    /**
     * Starts listening to incoming amplitude emissions.
     */
    suspend operator fun invoke() {
        // collect suspends until the flow completes, so this call only returns when the amplitude
        // source ends; one collector instance handles every emission, so its history state
        // persists across values.
        amplitudeFlow.collect(AmplitudeHistoryCollector(
            maxAmplitudeValue,
            amplitudes,
            lineCount
        ))
    }
}
