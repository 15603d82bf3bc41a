package analytics

import analytics2.AnalyticsProvider
import com.alsatra.wellsitenavigatorusa.common.utils.EventType
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.logEvent

/**
 * The app's Firebase Analytics handle and its typed events: [EventType]s are logged under their
 * event names, with the parameters the block adds.
 */
object AnalyticsHelper {
    private var analytics: FirebaseAnalytics? = null

    /** MainActivity sets this at start; before that, the app's default instance is used. */
    var firebaseAnalytics: FirebaseAnalytics
        get() = analytics ?: AnalyticsProvider.getAnalytics().also { analytics = it }
        set(value) {
            analytics = value
        }

    fun getAnalytics(): FirebaseAnalytics = firebaseAnalytics

    fun logEvent(eventType: EventType, block: ParametersBuilder.() -> Unit) {
        firebaseAnalytics.logEvent(eventType.eventName, block)
    }
}
