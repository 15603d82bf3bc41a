package com.alsatra.wellsitenavigatorusa.insights

import kotlin.jvm.internal.Ref

internal class UpdateInitialisationData(
    private val newInitData: InsightsDashboardAnalyticsInitialisationData,
    private val shouldFlush: Ref.BooleanRef,
) {
    // Replaces the stored data only when it differs, and marks that queued events should be flushed.
    operator suspend fun invoke(current: InsightsDashboardAnalyticsInitialisationData?): InsightsDashboardAnalyticsInitialisationData? {
        // Data equal to the current data leaves the flag unset, so no flush happens; replacing
        // null with data sets it.
        if (current != newInitData) {
            shouldFlush.element = true
            return newInitData
        }
        return current
    }
}
