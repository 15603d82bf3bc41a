/*
 * Shows a price-increase in-app message as a Compose modal inside an Android Dialog, or reports
 * why it could not. It first fetches the user's price details and ends early through onError when
 * they are missing, or through onSkipped when there is no increase to show. Only after that does
 * it switch to the main dispatcher, check that the current activity is usable, and build a
 * transparent, non-cancelable dialog whose ComposeView hosts PriceIncreaseModal. Each outcome is
 * logged and tracked with the message type and campaign ID, and a click dismissal closes the
 * dialog and reports onDismissed.
 */
package com.alsatra.wellsitenavigatorusa.core.taldezo

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window
import analytics.tracking.AnalyticsTracker
import analytics.tracking.SentryManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.alsatra.wellsitenavigatorusa.core.taldezo.ui.PriceIncreaseModal
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvent
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsPlatform
import io.sentry.SentryLogLevel
import kotlinx.coroutines.withContext
import logging.AppLog
import pricing.PriceIncreaseDetails
import timber.log.Timber
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

/**
 * Shared tag for the Timber, AppLog and Sentry output below.
 */
private const val TAG = "InAppMessageDisplay"

/**
 * Each path either shows the dialog or reports exactly one outcome through callbacks (onError or
 * onSkipped) before returning.
 */
internal suspend fun WellsiteInAppMessageDisplay.showPriceIncreaseInAppNotification(
    wellsiteInAppMessage: WellsiteInAppMessage,
    campaignId: String,
    callbacks: PriceIncreaseCallbacks
) {
    // Serialized type string that every log line and analytics payload below carries next to
    // campaignId.
    val messageType = wellsiteInAppMessage.type.serializedName

    // Fetch price increase details
    val details = getUserPriceIncreaseDetailsUseCase().getOrNull()

    // A failed or empty fetch becomes null through getOrNull, so both cases take this branch.
    if (details == null) {
        // Price details could not be fetched
        Timber.tag(TAG).w(
            "Failed to fetch price increase details. Type: $messageType, Campaign ID: $campaignId"
        )
        // Sentry gets the error only when AppLog enables it; the Timber warning above is always
        // written.
        if (AppLog.sentryEnabled) {
            SentryManager.instance.logError(
                "Failed to fetch price increase details. Type: $messageType, Campaign ID: $campaignId",
                TAG
            )
        }

        AnalyticsTracker.trackEvent(
            event = AnalyticsEvent.IN_APP_MESSAGE_API_ERROR,
            payload = mapOf(
                "message_type" to messageType,
                "campaign_id" to campaignId,
                "skip_reason" to "Prices unchanged",
                "error_reason" to "Failed to fetch price increase details"
            ),
            platforms = setOf(
                AnalyticsPlatform.APPSFLYER,
                AnalyticsPlatform.UXCAM,
                AnalyticsPlatform.FIREBASE_ANALYTICS
            )
        )
        // Tells the caller that nothing will render, and the return keeps the code from reaching
        // the UI work.
        callbacks.onError(
            FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason.UNSPECIFIED_RENDER_ERROR
        )
        return
    }

    // Non-null from here on, so the composable lambda below can capture it without checks.
    val priceIncreaseDetails: PriceIncreaseDetails = details


    // Skip when there is no current price or the price is unchanged
    val pricesAreSame = priceIncreaseDetails.priceDetailsResponse.currentSubscriptionTotalPrice == 0.00 ||
            priceIncreaseDetails.priceDetailsResponse.currentSubscriptionTotalPrice ==
            priceIncreaseDetails.priceDetailsResponse.renewalTotalPrice

    if (pricesAreSame) {
        // Prices are the same, no price increase to show
        AppLog.logInfo(
            TAG,
            "Prices are the same, no increase to show. Type: $messageType, Campaign ID: $campaignId"
        )
        AnalyticsTracker.trackEvent(
            event = AnalyticsEvent.IN_APP_MESSAGE_SKIPPED,
            payload = mapOf(
                "message_type" to messageType,
                "campaign_id" to campaignId,
                "skip_reason" to "Prices unchanged"
            ),
            platforms = setOf(
                AnalyticsPlatform.APPSFLYER,
                AnalyticsPlatform.UXCAM,
                AnalyticsPlatform.FIREBASE_ANALYTICS
            )
        )
        // The skip is still reported, so the caller learns that no dialog follows.
        callbacks.onSkipped()
        return
    }

    // Switch to the main thread for UI operations
    withContext(dispatcherProvider.mainDispatcher) {
        // Built before the activity check but only run once the ComposeView is composed. onDismiss
        // is remembered per DialogWithCallbacks, so recompositions reuse one lambda, and it closes
        // the dialog before reporting a CLICK dismissal.
        val priceIncreaseContent: @Composable (DialogWithCallbacks) -> Unit = { dialogWithCallbacks ->
            val onDismiss = remember(dialogWithCallbacks) {
                {
                    dialogWithCallbacks.dialog.dismiss()
                    dialogWithCallbacks.callbacks.onDismissed(
                        FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType.CLICK
                    )
                }
            }
            PriceIncreaseModal(
                callbacks = callbacks,
                wellsiteInAppMessage = wellsiteInAppMessage,
                priceIncreaseDetails = priceIncreaseDetails,
                dismissDialog = onDismiss
            )
        }

        // Get and validate the current activity
        val activity = currentActivity?.get()
        // Dialog needs a live activity context; a finishing or destroyed activity cannot host a
        // new window.
        val isActivityInvalid = activity == null ||
                (activity).isFinishing ||
                activity.isDestroyed

        if (isActivityInvalid) {
            // Checking null first lets the later branches smart-cast activity; the order also
            // picks the first matching reason when several apply.
            val reason = when {
                activity == null -> "Activity is null"
                activity.isFinishing -> "Activity is finishing"
                activity.isDestroyed -> "Activity is destroyed"
                else -> "Unknown reason"
            }
            val sentryMessage = "Cannot display message - $reason. Type: $messageType, Campaign ID: $campaignId"
            // Activity not available - call onError callback
            Timber.tag(TAG).e(sentryMessage)
            if (AppLog.sentryEnabled) {
                SentryManager.log(
                    message = sentryMessage,
                    level = SentryLogLevel.WARN,
                    tag = TAG
                )
            }
            callbacks.onError(
                FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason.UNSPECIFIED_RENDER_ERROR
            )
            // Leaves only the withContext block, and because that block is the last statement, the
            // function ends too.
            return@withContext
        }

        // Any exception from creating, filling or showing the dialog is caught here and reported
        // as a render error.
        try {
            // Capture activity in local val for proper smart cast
            val validActivity = activity!!

            // Create a title-less dialog with a transparent background
            val dialog = Dialog(validActivity).apply {
                // Window features must be requested before any content is set, which is why this
                // comes before setContentView.
                window?.requestFeature(Window.FEATURE_NO_TITLE)
                // Clears the default window background so only what the modal draws is visible.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            // Store dialog and callbacks in data class
            val dialogWithCallbacks = DialogWithCallbacks(
                dialog = dialog,
                callbacks = callbacks,
                messageType = messageType,
                campaignId = campaignId
            )

            // Create ComposeView and ViewTree owners
            val composeView = ComposeView(validActivity).apply {
                // Disposes the composition when the attached lifecycle owner is destroyed, so it
                // does not outlive the activity.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

                // Attach the activity's owners to the view tree for Compose support
                setViewTreeLifecycleOwner(validActivity as? LifecycleOwner)
                setViewTreeSavedStateRegistryOwner(validActivity as? SavedStateRegistryOwner)

                // The content is not composed yet, only once the view is attached when the dialog
                // is shown.
                setContent {
                    priceIncreaseContent(dialogWithCallbacks)
                }
            }

            // Comes after the window feature request and before setLayout, which needs the
            // window's content in place.
            dialog.setContentView(composeView)

            // Full width, height wrapping the content
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Back presses and outside touches cannot close the dialog, so closing goes through
            // the modal's dismissDialog.
            dialog.setCancelable(false)

            // The success log and DISPLAYED event below are reached only if show returns without
            // throwing.
            dialog.show()

            AppLog.logInfo(
                TAG,
                "Dialog displayed successfully. Type: $messageType, Campaign ID: $campaignId"
            )

            // Fire IN_APP_MESSAGE_DISPLAYED event
            AnalyticsTracker.trackEvent(
                event = AnalyticsEvent.IN_APP_MESSAGE_DISPLAYED,
                payload = mapOf(
                    "message_type" to messageType,
                    "campaign_id" to campaignId
                ),
                platforms = setOf(
                    AnalyticsPlatform.APPSFLYER,
                    AnalyticsPlatform.UXCAM,
                    AnalyticsPlatform.FIREBASE_ANALYTICS
                )
            )

        } catch (e: Exception) {
            // Error showing dialog - call onError and fire IN_APP_MESSAGE_ERROR event
            val errorMessage = "Failed to show dialog. Type: $messageType, Campaign ID: $campaignId, Error: ${e.message}"
            // The dialog may already exist here but is not shown, and no onDismissed will follow
            // for it.
            Timber.tag(TAG).w(errorMessage)
            if (AppLog.sentryEnabled) {
                SentryManager.instance.logError(errorMessage, TAG)
            }
            AnalyticsTracker.trackEvent(
                event = AnalyticsEvent.IN_APP_MESSAGE_ERROR,
                payload = mapOf(
                    "message_type" to messageType,
                    "campaign_id" to campaignId,
                    "error_reason" to "Dialog display exception: ${e.message}"
                ),
                platforms = setOf(
                    AnalyticsPlatform.APPSFLYER,
                    AnalyticsPlatform.UXCAM,
                    AnalyticsPlatform.FIREBASE_ANALYTICS
                )
            )
            // Same reason code as the other failure paths, so the caller cannot tell them apart by
            // reason alone.
            callbacks.onError(
                FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason.UNSPECIFIED_RENDER_ERROR
            )
        }
    }
}
