package analytics.tracking

import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsPlatform

/**
 * Sends the app's analytics events to the platforms it supports; [instance] is the app's tracker,
 * [AnalyticsTracker2].
 */
interface AnalyticsTracker {
    fun logEvent(event: Enum<*>, platforms: Set<AnalyticsPlatform>)

    fun logEventWithData(event: Any, data: Map<String, Any>, platforms: Set<AnalyticsPlatform>)

    fun getSupportedPlatforms(): Set<AnalyticsPlatform>

    companion object {
        val instance: AnalyticsTracker2 get() = AnalyticsTracker2
    }
}
