/*
 * Records an event with data for the Insights Dashboard only, queueing it with its data while no
 * initialisation data is stored and recording it at once otherwise.
 */
package com.alsatra.wellsitenavigatorusa.insights

import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsPlatform

internal class RecordEventWithData(
    private val platforms: Set<AnalyticsPlatform>,
    private val wellsiteInsights: WellsiteInsights,
    private val event: InsightEvents,
    private val data: Map<String, Any>,
) {
    suspend operator fun invoke() {
        // The set must equal exactly that platform; an empty or larger set throws
        // IllegalArgumentException.
        require(platforms == setOf(AnalyticsPlatform.INSIGHTS_DASHBOARD)) { "Only Insights Dashboard platform is supported by this logger" }
        val init = wellsiteInsights.initialisationDataSource.get()
        if (init == null) {
            wellsiteInsights.queuedEvents.offer(
                QueuedEvent(
                    event,
                    data,
                    platforms
                )
            )
            return
        } else {
            wellsiteInsights.recordEventInternal(event, data)
        }
    }
}
