package analytics.tracking

import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvent
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsPlatform

/**
 * Sends the app's analytics events to the platforms it supports; [instance] (and the companion
 * itself) is the app's tracker, [AnalyticsTracker2].
 */
interface AnalyticsTracker {
    fun logEvent(event: Enum<*>, platforms: Set<AnalyticsPlatform>)

    fun logEventWithData(event: Any, data: Map<String, Any>, platforms: Set<AnalyticsPlatform>)

    fun getSupportedPlatforms(): Set<AnalyticsPlatform>

    /** Sends [event] with [payload] to [platforms], by default every supported one. */
    fun trackEvent(
        event: AnalyticsEvent,
        payload: Map<String, Any> = emptyMap(),
        platforms: Set<AnalyticsPlatform> = getSupportedPlatforms()
    ) {
        logEventWithData(event, payload, platforms)
    }

    companion object : AnalyticsTracker by AnalyticsTracker2 {
        val instance: AnalyticsTracker2 get() = AnalyticsTracker2

        fun trackError(throwable: Throwable, message: String? = null, tags: Map<String, String> = emptyMap()) {
            AnalyticsTracker2.trackError(throwable, message, tags)
        }

        /** AppsFlyer events need this context provider; until it is set they are dropped. */
        fun setupContextProvider(contextProvider: AnalyticsContextProvider) {
            AnalyticsTracker2.contextProvider = contextProvider
        }
    }
}
