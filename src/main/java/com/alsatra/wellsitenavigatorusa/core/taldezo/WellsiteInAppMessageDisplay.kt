/*
 * Acts as Firebase's in-app message display and also listens to activity lifecycle events. On each
 * incoming message it converts it, logs it and sends a received event to three analytics
 * platforms. Unknown types are reported to Firebase as a render error. Price-increase messages get
 * wrapped callbacks and are handed to showPriceIncreaseInAppNotification in a coroutine on the
 * default dispatcher. The lifecycle methods keep a weak reference to the resumed activity, and it
 * is only set when this object receives those callbacks.
 */
package com.alsatra.wellsitenavigatorusa.core.taldezo

import analytics.tracking.AnalyticsTracker
import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.domain.user.GetUserPriceIncreaseDetailsUseCase
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvent
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsPlatform
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import com.google.firebase.inappmessaging.model.InAppMessage
import logging.AppLog

internal class WellsiteInAppMessageDisplay(
    internal val getUserPriceIncreaseDetailsUseCase: GetUserPriceIncreaseDetailsUseCase,
    internal val dispatcherProvider: DefaultDispatcherProvider,
    private val analytics: AnalyticsTracker = AnalyticsTracker,
) : FirebaseInAppMessagingDisplay,
    Application.ActivityLifecycleCallbacks,
    CoroutineScope {
    /**
     * Holds the activity that resumed last, and is null after it pauses or is destroyed. A weak
     * reference lets that activity be garbage collected.
     */
    internal var currentActivity: WeakReference<Activity>? = null

    /**
     * The getter runs on every access, so each launch gets a new SupervisorJob on the default
     * dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatcherProvider.defaultDispatcher + SupervisorJob()

    override fun displayMessage(
        inAppMessage: InAppMessage,
        callbacks: FirebaseInAppMessagingDisplayCallbacks,
    ) {
        val wellsiteInAppMessage = WellsiteInAppMessage(inAppMessage)
        val campaignId = inAppMessage.campaignMetadata.campaignId
        val messageTypeName = wellsiteInAppMessage.type.serializedName

        AppLog.logInfo(
            tag = "InAppMessageDisplay",
            message = "In-app message received. Type: $messageTypeName, Campaign ID: $campaignId",
        )

        // Sent before the type check, so unknown messages are counted as received as well as
        // reported as errors.
        analytics.trackEvent(
            AnalyticsEvent.IN_APP_MESSAGE_RECEIVED,
            mapOf(
                "message_type" to messageTypeName,
                "campaign_id" to campaignId,
            ),
            setOf(AnalyticsPlatform.APPSFLYER, AnalyticsPlatform.UXCAM, AnalyticsPlatform.FIREBASE_ANALYTICS),
        )

        // Unknown types are never shown. An error event is tracked, Firebase is told rendering
        // failed, and the method returns early.
        if (wellsiteInAppMessage.type == WellsiteInAppMessageType.UNKNOWN) {
            AppLog.logDebug("InAppMessageDisplay", "Unknown message type received. Campaign ID: $campaignId")
            analytics.trackEvent(
                AnalyticsEvent.IN_APP_MESSAGE_ERROR,
                mapOf(
                    "message_type" to messageTypeName,
                    "campaign_id" to campaignId,
                    "error_reason" to "Unknown message type",
                ),
                setOf(AnalyticsPlatform.APPSFLYER, AnalyticsPlatform.UXCAM, AnalyticsPlatform.FIREBASE_ANALYTICS),
            )
            callbacks.displayErrorEncountered(FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason.UNSPECIFIED_RENDER_ERROR)
            return
        }

        // Only built for known types, so the decorator always gets a price-increase type name and
        // its campaign ID.
        val callbacksDecorator =
            PriceIncreaseCallbacks(
                callbacks,
                messageTypeName,
                campaignId,
            )

        when (wellsiteInAppMessage.type) {
            WellsiteInAppMessageType.PRICE_INCREASE -> {
                // The explicit dispatcher is the same one the scope's context already uses.
                launch(dispatcherProvider.defaultDispatcher) {
                    showPriceIncreaseInAppNotification(
                        wellsiteInAppMessage = wellsiteInAppMessage,
                        campaignId = campaignId,
                        callbacks = callbacksDecorator,
                    )
                }
            }
            // This branch cannot be reached because of the early return above, and it keeps the
            // when exhaustive.
            WellsiteInAppMessageType.UNKNOWN -> {
                throw IllegalArgumentException("showInAppNotification() called with unknown message type.")
            }
        }
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) = Unit

    override fun onActivityDestroyed(activity: Activity) {
        // The identity check means a late pause or destroy of an older activity doesn't clear a
        // newer one that has already resumed.
        if (currentActivity?.get() == activity) {
            currentActivity = null
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (currentActivity?.get() == activity) {
            currentActivity = null
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Each resume replaces the reference, so the latest resumed activity wins.
        currentActivity = WeakReference(activity)
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit
}
