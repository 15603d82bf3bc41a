package com.alsatra.wellsitenavigatorusa.core.designsystem.component.media

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.random.Random

/**
 * Emits a mock sequence of amplitude values for preview/testing purposes
 * for the waveform visualizer in the recorder bar.
 */
class AudioRecorderBarMockFlow {
    /**
     * Emits a sequence of simulated amplitudes, including pauses
     * and spikes, to visualize edge cases like silence and abrupt changes.
     */
    suspend operator fun invoke(collector: FlowCollector<Int>) {
        // Opens with roughly 500 ms of silence: ten zeros spaced 50 ms apart.
        repeat(10) {
            collector.emit(0)
            delay(50)
        }
        (1..100).forEach { burst ->
            val randomAmp = Random.nextInt(0, Short.MAX_VALUE.toInt())
            // Random amplitudes are capped below Short.MAX_VALUE, matching the 16-bit sample
            // range.
            collector.emit(randomAmp)
            delay(75)
            // On bursts 5, 10, 15 and so on, an extra reading under 10000 follows to show an
            // abrupt fall.
            if (burst % 5 == 0) {
                collector.emit(Random.nextInt(0, 10000))
                delay(75)
            }
            // On bursts 10, 20 and so on, a trailing zero simulates a momentary pause.
            if (burst % 10 == 0) {
                collector.emit(0)
                delay(75)
            }
        }
    }
}
