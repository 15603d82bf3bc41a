/*
 * Builds initialisation data from a numeric user id, turned into its decimal string, and a company
 * id, then stores it and flushes queued events.
 */
package com.alsatra.wellsitenavigatorusa.insights

internal class InitialiseWithUser(
    private val wellsiteInsights: WellsiteInsights,
    private val userId: Int,
    private val companyId: String,
) {
    suspend operator fun invoke() {
        val data = InsightsDashboardAnalyticsInitialisationData(userId.toString(), companyId)
        wellsiteInsights.initialisationDataSource.set(data)
        wellsiteInsights.flushQueuedEvents()
    }
}
