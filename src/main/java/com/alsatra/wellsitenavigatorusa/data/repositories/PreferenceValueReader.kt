/*
 * Reads typed values from SharedPreferences by dispatching on the reified type, with a fixed
 * fallback for each type when a key is missing. The access-token and user-id readers are built on
 * it.
 */
package com.alsatra.wellsitenavigatorusa.data.repositories

import android.content.SharedPreferences
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper

class PreferenceValueReader(val sharedPreferences: SharedPreferences) {
    // defaultValue is only used for Int reads; other types use fixed defaults
    inline fun <reified T : Any> getValue(key: PreferenceHelper.Key, defaultValue: T? = null): T? {
        // The KClass of the reified type picks the getter; a key stored under a different type
        // makes SharedPreferences throw ClassCastException.
        return when (T::class) {
            String::class -> {
                sharedPreferences.getString(key.key, null)
            }

            Int::class -> {
                // A missing or non-Int default falls back to -1; getUserId passes 0, so a missing
                // user id reads as 0.
                sharedPreferences.getInt(key.key, defaultValue as? Int ?: -1)
            }

            Boolean::class -> {
                sharedPreferences.getBoolean(key.key, false)
            }

            Float::class -> {
                sharedPreferences.getFloat(key.key, -1.0f)
            }

            Long::class -> {
                sharedPreferences.getLong(key.key, -1L)
            }

            else -> throw UnsupportedOperationException("Not yet implemented")
        } as T?
    }

    fun getAccessToken(): String {
        return getValue<String>(PreferenceHelper.Key.ACCESS_TOKEN) ?: ""
    }

    fun getUserId(): Int? {
        return getValue<Int>(PreferenceHelper.Key.USER_ID, 0) ?: 0
    }


}
