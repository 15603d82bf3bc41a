/*
 * Installs new initialisation data through an update step and flushes queued events only when the
 * stored data changed.
 */
package com.alsatra.wellsitenavigatorusa.insights

import kotlin.jvm.internal.Ref

internal class AutoInitialiseBlock(
    private val wellsiteInsights: WellsiteInsights,
    private val newInitData: InsightsDashboardAnalyticsInitialisationData,
) {
    suspend operator fun invoke() {
        // A shared mutable flag lets the update step report a change back here.
        val shouldFlush = Ref.BooleanRef()
        wellsiteInsights.initialisationDataSource.getAndSet(
            UpdateInitialisationData(newInitData, shouldFlush)::invoke
        )
        if (shouldFlush.element) {
            wellsiteInsights.flushQueuedEvents()
        }
    }
}
