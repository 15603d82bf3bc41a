/*
 * Decides after login whether the user may proceed: this requires an access token plus a cached
 * active subscription, the backend subscription flag, or a user type other than NEW. If so, it
 * marks the analytics user property as subscribed and runs the optional follow-up on the main
 * thread. Otherwise it either broadcasts a return to onboarding or asks the view model to show the
 * subscription pop-up, and marks the property as unsubscribed.
 */
package com.alsatra.wellsitenavigatorusa.common.activities

import analytics.AnalyticsHelper as NavigationHintHelper
import android.content.Intent
import com.alsatra.wellsitenavigatorusa.common.utils.SubscriptionCache
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.EnumParsers
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper.Key
import com.alsatra.wellsitenavigatorusa.common.utils.SessionUtils
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.UserType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun validateSubscriptionFlow(
    viewModel: BaseActivityViewModel,
    afterAction: (() -> Unit)?
) {
    val preferences = viewModel.preferences
    // A missing stored user type falls back to NEW, which by itself never grants access.
    val userType = EnumParsers.parseUserType(
        preferences.getString(
            Key.USER_TYPE.key,
            null
        ) ?: UserType.NEW.value
    )
    val isSubscriptionActiveByBackend = PreferenceHelper.get(
        preferences,
        Key.IS_SUBSCRIPTION_ACTIVE_BY_BACKEND,
        false
    ) == true
    val hasAccessToken = SessionUtils.hasAccessToken()

    // Example: a token, no cached subscriptions, a false backend flag and type NEW give false,
    // while the same state with any other user type gives true.
    val hasValidSubscription = hasAccessToken && (
            !SubscriptionCache.activeSubscriptions.isNullOrEmpty() || isSubscriptionActiveByBackend || userType != UserType.NEW
            )

    if (!hasValidSubscription) {
        // The third-party flag is only consulted when there is no access token
        val shouldRestartApp = !hasAccessToken && PreferenceHelper.get(preferences, Key.IS_THIRD_PARTY_USER, false) == true

        if (shouldRestartApp) {
            Intent("BROADCAST_RETURN_ONBOARDING").run {
                withContext(Dispatchers.Main) {
                    viewModel.app.sendBroadcast(this@run)
                }
            }
        } else {
            viewModel.manageSubscriptionPopUpAfterLogin()
        }

        NavigationHintHelper.firebaseAnalytics.setUserProperty(
            "has_active_subscription",
            "false"
        )
    } else {
        NavigationHintHelper.firebaseAnalytics.setUserProperty("has_active_subscription", "true")
        withContext(Dispatchers.Main) {
            afterAction?.invoke()
        }
    }


}
