/*
 * Stores initialisation data unconditionally, then flushes queued events, flushing even when the
 * data is unchanged.
 */
package com.alsatra.wellsitenavigatorusa.insights

internal class Initialise(
    private val wellsiteInsights: WellsiteInsights,
    private val data: InsightsDashboardAnalyticsInitialisationData,
) {
    suspend operator fun invoke() {
        wellsiteInsights.initialisationDataSource.set(data)
        wellsiteInsights.flushQueuedEvents()
    }
}
