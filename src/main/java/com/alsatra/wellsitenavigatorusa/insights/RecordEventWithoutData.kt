/*
 * Records a data-free event for the Insights Dashboard only, queueing it with null data until
 * initialisation data exists, otherwise recording it at once with an empty map.
 */
package com.alsatra.wellsitenavigatorusa.insights

import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsPlatform

internal class RecordEventWithoutData(
    private val platforms: Set<AnalyticsPlatform>,
    private val wellsiteInsights: WellsiteInsights,
    private val event: InsightEvents,
) {
    suspend operator fun invoke() {
        require(platforms == setOf(AnalyticsPlatform.INSIGHTS_DASHBOARD)) { "Only Insights Dashboard platform is supported by this logger" }
        val init = wellsiteInsights.initialisationDataSource.get()
        if (init == null) {
            // Null data here becomes an empty map when the queued event is flushed.
            wellsiteInsights.queuedEvents.offer(
                QueuedEvent(
                    event,
                    null,
                    platforms
                )
            )
            return
        } else {
            wellsiteInsights.recordEventInternal(event, emptyMap())
        }
    }
}
