/*
 * Reads and writes typed values in one named SharedPreferences file. Writes go through put, which
 * picks the editor method from the runtime type of the value. Reads go through the inline get,
 * which picks the getter from the reified type argument, so the caller's type decides how a stored
 * value is read. The operator extensions, getValue and getSharedPref only forward to these two.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

import android.content.Context
import android.content.SharedPreferences
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication

/**
 * Typed access to the app's SharedPreferences ("wellsite_preferences", and
 * "wellsite_persistent_preferences" for the values that outlive a logout) under the keys of [Key].
 *
 * A read of an absent key gives the caller's default, or null for a String, -1 for an Int, Float
 * or Long and false for a Boolean. Only String, Int, Boolean, Float and Long are stored.
 */
object PreferenceHelper {

    /**
     * getSharedPreferences finds the file by this name, so changing it makes every read start from
     * an empty file.
     */
    const val PREFERENCES_NAME = "wellsite_preferences"

    /** Each preference's stored key string. */
    enum class Key(val key: String) {
        /**
         * Values are stored under the string, not the enum name, so constants can be renamed
         * freely but a changed string leaves the old value unread.
         */
        ACCESS_TOKEN("key_access_token"),
        AUTH_TYPE("key_auth_type"),
        COMPANY_ID("company_id"),
        COMPANY_NAME("key_company_name"),
        FIREBASE_THREAD_ID("key_firebase_thread_id"),
        FIREBASE_TOKEN("key_firebase_token"),
        FROM_LOGIN("key_from_login"),
        HAVE_CONSENT_SEND_SMS("key_have_consent_send_sms"),
        HAVE_DOWNLOAD_LAYER_POSTPONED("key_have_download_layer_postponed"),
        IN_APP_NAVIGATION_ACTIVATED("key_in_app_navigation_activated"),
        IS_SUBSCRIPTION_ACTIVE_BY_BACKEND("key_is_subscription_active_by_backend"),
        IS_THIRD_PARTY_USER("key_is_third_party_user"),
        JOBS_SHOWED("key_jobs_showed"),
        JOB_EXIST("key_job_exist"),
        JOB_FILTER_CITY("key_job_filter_city"),
        JOB_FILTER_RADIUS("key_job_filter_radius"),
        JOB_FILTER_SALARY("key_job_filter_salary"),
        NOT_FIRST_TIME_IN_SEARCH_SCREEN("key_not_first_time_in_search_screen"),
        ONE_SIGNAL_EXTERNAL_USER_ID_SET("key_one_signal_external_user_id_set"),
        PAUSE_POPUP_FOR_24HS("key_pause_popup_for_24hs"),
        PERSISTENT_DAILY_COUNTER("key_persistent_daily_counter"),
        PERSISTENT_FIRST_OPEN("key_persistent_first_open"),
        PERSISTENT_REFERRAL_AFTER_TRIAL_SHOWN_WHEN("key_persistent_referral_after_trial_shown_when"),
        PERSISTENT_SEARCHES_COUNTER("key_persistent_searches_counter"),
        PERSISTENT_SEARCHES_COUNTER_USER("key_persistent_searches_counter_user"),
        PERSISTENT_THREE_DAYS_COUNTER("key_persistent_three_days_counter"),
        PERSISTENT_WEEKLY_COUNTER("key_persistent_weekly_counter"),
        SESSIONS_SINCE_DOWNLOAD_BANNER_WAS_SHOWN("key_sessions_since_download_banner_was_shown"),
        SET_PHONE_NUMBER_POSTPONED("key_set_phone_number_postponed"),
        SHOWED_DIALOG_BACK_ROUTE("key_showed_dialog_back_route"),
        SHOWED_DIALOG_HINT_LOCK_LAST_STOP("key_showed_dialog_hint_lock_last_stop"),
        SHOW_INSTALLING_POP_UP("key_show_installing_pop_up"),
        SHOW_SWITCH_TO_ANNUAL_POSTPONED("key_show_switch_to_annual_postponed"),
        SHOW_USER_INFO_POP_UP_POSTPONED("key_show_user_info_pop_up_postponed"),
        USER_CREDITS_USER_ID("key_credits_user_id"),
        USER_DARK_MODE("key_dark_mode"),
        USER_EMAIL("key_email"),
        USER_EMPLOYER("key_employer"),
        USER_FEATURES("key_features"),
        USER_FIRST_NAME("key_first_name"),
        USER_FOLDER_SHOWING_FAVORITES("key_folder_showing_favorites"),
        USER_HAS_CHAT_FEATURE("key_has_chat_feature"),
        USER_ID("key_id"),
        USER_IS_BUSINESS("key_is_business"),
        USER_LAST_NAME("key_last_name"),
        USER_LAYER("key_layer"),
        USER_MAP_STYLE("key_map_style"),
        USER_OLD_APP_CREDITS("key_old_app_credits"),
        USER_PHONE("key_phone"),
        USER_ROLES("key_roles"),
        USER_SHOW_NEARBY_CUSTOM_MARKERS("key_show_nearby_custom_markers"),
        USER_SHOW_NEARBY_MARKERS("key_show_nearby_markers"),
        USER_SHOW_ONLY_FAVORITES("key_show_only_favorites"),
        USER_SIGNED_UP("key_signed_up"),
        USER_STATES("key_states"),
        USER_TYPE("key_type");
    }

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    fun defaultPrefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /** Writes [value] under [key]; null removes the key. */
    fun put(preferences: SharedPreferences, key: Key, value: Any?) {
        // Each call uses a fresh editor, so each put writes exactly one key.
        val editor = preferences.edit()
        // The when matches the runtime type; a Double or any other type throws before apply, so
        // nothing is written.
        when (value) {
            // Removing rather than storing makes a later get fall back to its default; e.g.
            // put(prefs, Key.USER_EMAIL, null) followed by get<String> gives null.
            null -> editor.remove(key.key)
            is String -> editor.putString(key.key, value)
            is Int -> editor.putInt(key.key, value)
            is Boolean -> editor.putBoolean(key.key, value)
            is Float -> editor.putFloat(key.key, value)
            is Long -> editor.putLong(key.key, value)
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
        // apply updates the in-memory values at once and writes the file in the background, so a
        // get right after sees the new value.
        editor.apply()
    }

    /**
     * inline and reified are needed for T::class. A stored value of another type makes the
     * platform getter throw ClassCastException, e.g. an Int read with get<String>.
     */
    inline fun <reified T> get(preferences: SharedPreferences, key: Key, defaultValue: T? = null): T? =
        when (T::class) {
            // Only the String branch can return null for an absent key; the others return a number
            // or false, so a stored false or -1 cannot be told apart from a missing key.
            String::class -> preferences.getString(key.key, defaultValue as? String) as T?
            Int::class -> preferences.getInt(key.key, defaultValue as? Int ?: -1) as T?
            Boolean::class -> preferences.getBoolean(key.key, defaultValue as? Boolean ?: false) as T?
            Float::class -> preferences.getFloat(key.key, defaultValue as? Float ?: -1f) as T?
            Long::class -> preferences.getLong(key.key, defaultValue as? Long ?: -1L) as T?
            else -> throw UnsupportedOperationException("Not yet implemented")
        }

    /**
     * Lets callers write prefs[Key.X] = value; through put, a null value removes the key.
     */
    operator fun SharedPreferences.set(key: Key, value: Any?) = put(this, key, value)

    /**
     * Without this JVM name, the extension and the member get would compile to the same JVM method
     * signature and clash.
     */
    @JvmName("getExtension")
    inline operator fun <reified T> SharedPreferences.get(key: Key, defaultValue: T? = null): T? =
        get(this, key, defaultValue)

    /** Reads [key] from the application's "wellsite_preferences". */
    inline fun <reified T> getValue(key: Key, default: T? = null): T? =
        get(defaultPrefs(WellsiteApplication.instance), key, default)

    /**
     * The same read as getValue under another name.
     */
    inline fun <reified T> getSharedPref(key: Key, default: T? = null): T? = getValue(key, default)
}
