/*
 * Reads the user's feature list, kept as a JSON string array under the USER_FEATURES key in the
 * "wellsite_preferences" SharedPreferences. Those preferences are opened once, on first use of the
 * object. A missing entry gives an empty list.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication

object UserFeaturePrefs {
    private val preferences: SharedPreferences

    init {
        WellsiteApplication.instance
        preferences = WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", 0)
    }

    fun getUserFeatures(): List<String> {
        // The anonymous TypeToken subclass keeps the List<String> element type, so Gson can build
        // the list from the JSON.
        val typeToken = object : TypeToken<List<String>>() {}.type
        val json: String? = preferences.getString(PreferenceHelper.Key.USER_FEATURES.key, null)

        return if (json != null) {
            Gson().fromJson(json, typeToken)
        } else emptyList()
    }
}
