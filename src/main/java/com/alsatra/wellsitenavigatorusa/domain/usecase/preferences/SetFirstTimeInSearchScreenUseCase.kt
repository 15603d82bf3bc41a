package com.alsatra.wellsitenavigatorusa.domain.usecase.preferences

import android.content.SharedPreferences
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper

/** Writes one of the login flow's flags (not the first time in search, came from login). */
class SetFirstTimeInSearchScreenUseCase(private val preferences: SharedPreferences) {
    operator fun invoke(key: PreferenceHelper.Key, value: Boolean) {
        PreferenceHelper.put(preferences, key, value)
    }
}
