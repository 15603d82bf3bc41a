package analytics

import analytics2.AnalyticsProvider
import com.alsatra.wellsitenavigatorusa.common.utils.EventType
import com.google.firebase.analytics.ParametersBuilder

/**
 * Logs the app's [EventType] events and user properties to Firebase Analytics.
 */
object Analytics {
    fun logEvent(event: EventType, block: ParametersBuilder.() -> Unit) {
        AnalyticsProvider.getAnalytics().logEvent(event.eventName, ParametersBuilder().apply(block).bundle)
    }

    fun setUserProperty(name: String, value: String?) {
        AnalyticsProvider.getAnalytics().setUserProperty(name, value)
    }
}
