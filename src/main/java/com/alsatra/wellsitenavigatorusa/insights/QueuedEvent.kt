/*
 * Holds an event that arrived before a user was known, so it can be sent later.
 */
package com.alsatra.wellsitenavigatorusa.insights

import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsPlatform

internal data class QueuedEvent(
    val event: InsightEvents,
    val data: Map<String, Any>?,
    val platforms: Set<AnalyticsPlatform>
)
