package com.alsatra.wellsitenavigatorusa.common.utils

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.insights.WellsiteInsights
import com.alsatra.wellsitenavigatorusa.preferences.PreferenceObserver

/** Entry point through which the deep-link handler reads the app preferences. */
interface PreferencesEntryPoint {
    fun appPreferences(): PreferenceObserver

    fun dispatcherProvider(): DefaultDispatcherProvider
}

/** Entry point through which the deep-link handler reaches the insights tracker. */
interface InsightsEntryPoint {
    fun insights(): WellsiteInsights
}
