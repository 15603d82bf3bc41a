package com.alsatra.wellsitenavigatorusa.common.utils

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mapbox.maps.extension.style.sources.a_2
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication

object UserFeaturePrefs {
    private val preferences: SharedPreferences

    /**
     * The application instance is read before the preferences are opened, so the app must already
     * be created when this object is first used.
     */
    init {
        WellsiteApplication.instance
        preferences = a_2.b(0, "wellsite_preferences", "getSharedPreferences(...)")
    }

    /**
     * Returns an empty list when nothing has been stored under the key yet.
     */
    fun getUserFeatures(): List<FeatureFlag> {
        val typeToken = object : TypeToken<List<FeatureFlag>>() {}.type
        val json: String? = preferences.getString(PreferenceHelper.Key.USER_FEATURES.key, null)

        return if (json != null) {
            Gson().fromJson(json, typeToken)
        } else emptyList()
    }
}
