package com.alsatra.wellsitenavigatorusa.domain.usecase.auth.login

import android.content.SharedPreferences
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.LoginResult
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.login.LoginType

/**
 * Stores the session of a successful login: the token later requests send, the user id, the
 * business flag and the auth type ("email" or "google", as analytics reads it).
 */
class SaveLoginResponseUseCase(private val preferences: SharedPreferences) {
    operator fun invoke(loginResult: LoginResult, loginType: LoginType) {
        PreferenceHelper.put(preferences, PreferenceHelper.Key.ACCESS_TOKEN, loginResult.data.sessionToken)
        PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_ID, loginResult.data.id)
        PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_IS_BUSINESS, loginResult.data.business)
        PreferenceHelper.put(preferences, PreferenceHelper.Key.AUTH_TYPE, if (loginType == LoginType.REGULAR) "email" else "google")
    }
}
