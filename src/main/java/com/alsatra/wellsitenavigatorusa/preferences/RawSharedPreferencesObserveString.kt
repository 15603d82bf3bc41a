package com.alsatra.wellsitenavigatorusa.preferences

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Sends the current string value of [key] and every later change of it until the channel is closed.
 */
internal suspend fun ProducerScope<String?>.observeStringChannel(
    rawPreferences: RawSharedPreferences,
    key: String,
    defaultValue: String?
) {
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, changedKey ->
        handleStringChange(key, this, rawPreferences, defaultValue, preferences, changedKey)
    }
    // Registering before the first read means an update made between the two steps is not missed.
    rawPreferences.sharedPreferences.registerOnSharedPreferenceChangeListener(listener)

    val value = rawPreferences.sharedPreferences.getString(key, defaultValue)
    // Sends the starting value, which may be the given default or null, before any change arrives.
    trySend(value)

    // Unregisters the listener once the flow is cancelled, so it holds no reference to this closed
    // channel.
    awaitClose {
        removeStringListener(rawPreferences, listener)
    }
}

/**
 * Handles preference change events for string values.
 * Sends the new value through the channel if the changed key matches our target key.
 */

internal fun handleStringChange(
    key: String,
    channel: ProducerScope<String?>,
    store: RawSharedPreferences,
    defaultValue: String?,
    preferences: SharedPreferences,
    changedKey: String?
) {
    // Only changes to the watched key are sent. A null changedKey, which comes from clearing the
    // whole file, is ignored.
    if (changedKey == key) {
        val value = store.sharedPreferences.getString(key, defaultValue)
        channel.trySend(value)
    }
}

/**
 * Removes the preference change listener.
 */
internal fun removeStringListener(
    store: RawSharedPreferences,
    listener: SharedPreferences.OnSharedPreferenceChangeListener
) {
    store.sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
}
