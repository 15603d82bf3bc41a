package com.alsatra.wellsitenavigatorusa.core.designsystem.component.media

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.random.Random

/**
 * Emits a mock sequence of amplitude values for preview/testing purposes.
 */
class AmplitudeVisualizerMockFlow {
    /**
     * Emits a sequence of simulated amplitudes, including pauses
     * and spikes, to visualize edge cases like silence and abrupt changes.
     */
    suspend operator fun invoke(collector: FlowCollector<Int>) {
        // Ten zeros at 50 ms apart give about half a second of silence before any bursts.
        repeat(10) {
            collector.emit(0)
            delay(50)
        }

        (1..100).forEach { burst ->
            val randomAmp = Random.nextInt(0, Short.MAX_VALUE.toInt())
            // Values stay below Short.MAX_VALUE, the peak of 16-bit audio samples.
            collector.emit(randomAmp)
            delay(75)

            // Every fifth burst adds a second, lower reading below 10000, producing a sudden drop.
            if (burst % 5 == 0) {
                collector.emit(Random.nextInt(0, 10000))
                delay(75)
            }

            // Every tenth burst ends with a zero, inserting a brief silence between spikes.
            if (burst % 10 == 0) {
                collector.emit(0)
                delay(75)
            }
        }
    }
}
