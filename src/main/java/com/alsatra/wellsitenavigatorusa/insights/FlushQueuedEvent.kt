/*
 * Replays one queued event through the internal recording path, sending an empty map when the
 * event was queued without data.
 */
package com.alsatra.wellsitenavigatorusa.insights

internal class FlushQueuedEvent(
    private val wellsiteInsights: WellsiteInsights,
    private val queuedEvent: QueuedEvent,
) {
    suspend operator fun invoke() {
        wellsiteInsights.recordEventInternal(
            event = queuedEvent.event,
            data = queuedEvent.data ?: emptyMap()
        )
    }
}
