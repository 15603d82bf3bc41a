/*
 * Writes a fetched profile into SharedPreferences through PreferenceHelper, one key per field,
 * then reports the user to analytics.
 */
package com.alsatra.wellsitenavigatorusa.domain.usecase.auth.profile

import android.content.SharedPreferences
import com.alsatra.wellsitenavigatorusa.common.analytics.AnalyticsTracker
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.domain.entities.user.ProfileResponse
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.login.LoginType
import com.google.gson.Gson

/**
 * Stores the fetched profile where the screens read it (states as a list of ids, the first role as
 * one object) and identifies the logged-in user for analytics.
 */
class SaveProfileUseCase(
    private val preferences: SharedPreferences,
    private val gson: Gson
) {
    operator fun invoke(profile: ProfileResponse, userId: Int, loginType: LoginType) {
        val data = profile.data
        PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_EMAIL, data.email)
        PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_FIRST_NAME, data.firstName)
        PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_LAST_NAME, data.lastName)
        PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_PHONE, data.phoneNumber)
        // Only the state ids are kept, as a JSON array; states with ids 3 and 7 store "[3,7]".
        PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_STATES, gson.toJson(data.states.map { it.id }))
        // Roles after the first are dropped, and with no roles null is passed to put.
        PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_ROLES, data.roles.firstOrNull()?.let { gson.toJson(it) })
        PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_EMPLOYER, data.employer)
        PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_TYPE, data.userType)
        // The auth type is "email" only for a regular login; every other LoginType is reported as
        // "google".
        AnalyticsTracker.identifyUser(userId, data.email, if (loginType == LoginType.REGULAR) "email" else "google")
    }
}
