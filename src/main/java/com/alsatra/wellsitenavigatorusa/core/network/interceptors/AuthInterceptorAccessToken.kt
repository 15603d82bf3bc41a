package com.alsatra.wellsitenavigatorusa.core.network.interceptors

import com.alsatra.wellsitenavigatorusa.preferences.AppPreferencesImpl
import com.alsatra.wellsitenavigatorusa.preferences.PreferenceKeys

/**
 * Reads the current access token from the preferences, or an empty string
 * if none is stored.
 */
internal fun AuthInterceptor.accessToken(): String {
    // This assumes the preferences are an AppPreferencesImpl; any other implementation throws
    // ClassCastException here.
    return (appPreferences as AppPreferencesImpl).rawPreferences.sharedPreferences.getString(
        PreferenceKeys.keyAccessToken.name,
        null
    ) ?: ""
}
