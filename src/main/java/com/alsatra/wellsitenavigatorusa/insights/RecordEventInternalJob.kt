/*
 * Posts an event with required properties plus caller data, all as strings, and returns success
 * after the post.
 */
package com.alsatra.wellsitenavigatorusa.insights

import app.util.holder.AppResult

internal class RecordEventInternalJob(
    private val wellsiteInsights: WellsiteInsights,
    private val event: InsightEvents,
    private val data: Map<String, Any>,
) {
    operator suspend fun invoke(): AppResult<Unit> {
        val eventData = buildMap<String, Any> {
            with(wellsiteInsights) { addRequiredEventProperties() }
            // Caller entries come after required ones, so a matching key overwrites the required
            // value.
            data.forEach {
                put(it.key, it.value.toString())
            }
        }
        wellsiteInsights.insightsRemoteSource.postInsightEvent(
            eventName = event.eventName,
            body = eventData.mapValues { it.value.toString() }
        )
        return AppResult.Success(Unit)
    }
}
