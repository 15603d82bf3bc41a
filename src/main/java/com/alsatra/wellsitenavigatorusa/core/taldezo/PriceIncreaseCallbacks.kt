package com.alsatra.wellsitenavigatorusa.core.taldezo

import analytics.tracking.AnalyticsTracker
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvent
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsPlatform
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks

/**
 * The display callbacks of one in-app message, tracked under the message type and campaign id
 * before they are reported to Firebase In-App Messaging.
 */
class PriceIncreaseCallbacks(
    private val callbacks: FirebaseInAppMessagingDisplayCallbacks,
    private val messageType: String,
    private val campaignId: String,
    private val analytics: AnalyticsTracker = AnalyticsTracker,
) {
    fun onDismissed(dismissType: FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType) {
        track(AnalyticsEvent.IN_APP_MESSAGE_DISMISSED)
        callbacks.messageDismissed(dismissType)
    }

    fun onError(errorReason: FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason) {
        callbacks.displayErrorEncountered(errorReason)
    }

    /** Nothing was shown; Firebase is told nothing, so the message counts as not displayed. */
    fun onSkipped() = Unit

    /** The modal has been on screen long enough to count as seen. */
    fun onAutoDismiss() {
        track(AnalyticsEvent.IN_APP_MESSAGE_IMPRESSION_DETECTED)
    }

    private fun track(event: AnalyticsEvent) {
        analytics.trackEvent(
            event,
            mapOf("message_type" to messageType, "campaign_id" to campaignId),
            setOf(AnalyticsPlatform.APPSFLYER, AnalyticsPlatform.UXCAM, AnalyticsPlatform.FIREBASE_ANALYTICS),
        )
    }
}
