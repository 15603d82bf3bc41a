/*
 * Saves the backend's subscription status as a Boolean under one preference key.
 */
package com.alsatra.wellsitenavigatorusa.domain.usecase.subscription

import android.content.SharedPreferences
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.domain.entities.user.UserSubscriptionStatusResponse

/** Stores whether the backend reports an active plan. */
class SetUserSubscriptionUseCase(private val preferences: SharedPreferences) {
    operator fun invoke(response: UserSubscriptionStatusResponse) {
        // toBoolean gives true only for the text "true" in any case; any other value, such as "1"
        // or "yes", stores false.
        PreferenceHelper.put(preferences, PreferenceHelper.Key.IS_SUBSCRIPTION_ACTIVE_BY_BACKEND, response.data.hasActivePlan.toBoolean())
    }
}
