/*
 * Handles the two-argument results of a RevenueCat purchase for the subscriptions settings screen,
 * with caseIndex picking the role: 0 is the success callback, 1 the error callback, and any other
 * value sets loadingState to false on a SettingsManageSubscriptionsViewModel target.
 * SubscriptionsFragmentCallbacks passes handler 1 as purchaseWith's onError and handler 0 as its
 * onSuccess, with the fragment as target. On success it tracks analytics, caches the active
 * subscriptions, opens the search tab, logs a subscription event, reloads purchases and writes
 * preferences. On error it tracks the error and shows a toast unless the code is
 * PurchaseCancelledError.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions

import android.widget.Toast
import android.os.Build
import analytics.AnalyticsHelper
import com.alsatra.wellsitenavigatorusa.common.utils.SubscriptionCache
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.models.StoreTransaction
import com.alsatra.wellsitenavigatorusa.common.analytics.AnalyticsTracker
import com.alsatra.wellsitenavigatorusa.common.utils.EventType
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.core.ui.audio.recorder.AudioRecorderActions
import com.google.firebase.analytics.ParametersBuilder as AnalyticsEventBuilder
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.ChooseYourPlanFragmentDirections
import java.util.Date

class PurchaseResultHandler(
    val target: Any,
    val caseIndex: Int
) : (Any?, Any?) -> Unit {

    override fun invoke(firstArg: Any?, secondArg: Any?) {
        when (caseIndex) {
            0 -> {
                // Purchase success
                val transaction = firstArg as StoreTransaction?
                val customerInfo = secondArg as CustomerInfo

                // The transaction is nullable, so purchase-success tracking is skipped without
                // one, while the status tracking below runs every time.
                transaction?.let { AnalyticsTracker.trackPurchaseSuccess(it, customerInfo) }
                AnalyticsTracker.trackSubscriptionStatus(customerInfo, true)

                // Remember the active subscriptions
                SubscriptionCache.activeSubscriptions = customerInfo.activeSubscriptions

                // Cases 0 and 1 cast target to the fragment, so passing a view model for them
                // throws ClassCastException.
                val fragment = target as SettingsManageSubscriptionsFragment

                // Tabs action opened on the search tab
                val action = ChooseYourPlanFragmentDirections.actionGlobalTabsFragment3(goToTab = "SEARCH")
                fragment.showSearchFragment(action)

                // Refresh adapter
                fragment.adapter.notifyDataSetChanged()

                val viewModel = fragment.viewModel

                // Log the subscription event
                val eventType = EventType.USER_SUBSCRIBED
                val params = AudioRecorderActions(27)
                val firebaseAnalytics = AnalyticsHelper.firebaseAnalytics
                val eventName = eventType.eventName
                val builder = AnalyticsEventBuilder()
                // AudioRecorderActions(27) is applied as a function to the builder and must fill
                // it before its bundle is handed to logEvent.
                params(builder)
                firebaseAnalytics.logEvent(eventName, builder.bundle)

                viewModel.initPurchases()

                // Link the old app credits to the current user if not linked yet
                val preferences = viewModel.preferences
                val oldAppCredits: Int? = PreferenceHelper.get<Int>(preferences, PreferenceHelper.Key.USER_OLD_APP_CREDITS, 0)
                if (oldAppCredits != null) {
                    // The !! throws if the stored user id reads back as null despite the -1
                    // default.
                    val userId: Int = PreferenceHelper.get<Int>(preferences, PreferenceHelper.Key.USER_ID, -1)!!
                    val creditsPreferences = viewModel.userCreditsPreferences
                    val creditsUserId: Int? =
                        PreferenceHelper.get<Int>(creditsPreferences, PreferenceHelper.Key.USER_CREDITS_USER_ID, -1)
                    // Credits are linked only once: with 5 old credits and a credits user id of -1
                    // or null, the current userId is stored, while a stored id of 12 or zero old
                    // credits leaves it unchanged.
                    if (oldAppCredits > 0 && (creditsUserId == null || creditsUserId < 0)) {
                        PreferenceHelper.put(creditsPreferences, PreferenceHelper.Key.USER_CREDITS_USER_ID, userId)
                    }
                }

                // Copies the cache set at the start of this branch, which the purchase callback
                // later reads to choose which subscription a new purchase replaces; the popup
                // pause that follows stores the current time in epoch milliseconds.
                viewModel.purchasedSubscriptionProductIds = SubscriptionCache.activeSubscriptions

                // Pause popup for 24 hours
                PreferenceHelper.put(
                    preferences,
                    PreferenceHelper.Key.PAUSE_POPUP_FOR_24HS,
                    Date().time
                )
            }

            1 -> {
                // Purchase error
                val error = firstArg as PurchasesError
                val userCancelled = secondArg as Boolean

                // Every error is tracked, cancellations included; only the toast depends on the
                // error code.
                AnalyticsTracker.trackPurchaseError(error)

                // Show error message if not user-initiated cancellation
                if (error.code != PurchasesErrorCode.PurchaseCancelledError) {
                    val message = error.message
                    // requireContext throws IllegalStateException if the fragment is no longer
                    // attached when the error arrives.
                    val context = (target as SettingsManageSubscriptionsFragment).requireContext()
                    // Context.getMainExecutor exists only from API 28, so on older devices the
                    // error is shown directly.
                    if (Build.VERSION.SDK_INT >= 28) {
                        context.mainExecutor
                        .execute { Toast.makeText(context, message, 1).show() }
                    } else {
                        Toast.makeText(context, message, 1).show()
                    }
                }
            }

            else -> {
                (target as SettingsManageSubscriptionsViewModel).loadingState.setValue(false)
            }
        }
    }
}
