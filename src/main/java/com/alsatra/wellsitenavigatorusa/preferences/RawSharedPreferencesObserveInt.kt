package com.alsatra.wellsitenavigatorusa.preferences

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Sends the current int value of [key] and every later change of it until the channel is closed.
 */
internal suspend fun ProducerScope<Int?>.observeIntChannel(
    rawPreferences: RawSharedPreferences,
    key: String,
    defaultValue: Int
) {
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, changedKey ->
        handleIntChange(key, this, rawPreferences, defaultValue, preferences, changedKey)
    }
    // Registering before the first read means a change made between the two steps still gets sent
    // instead of being lost.
    rawPreferences.sharedPreferences.registerOnSharedPreferenceChangeListener(listener)

    val value = rawPreferences.sharedPreferences.getInt(key, defaultValue)
    // trySend never suspends; if the channel has no room the value is dropped rather than waiting.
    trySend(value)

    // Keeps the producer alive until the collector cancels, then unregisters the listener so it
    // does not keep sending into a closed channel.
    awaitClose {
        removeIntListener(rawPreferences, listener)
    }
}

/**
 * Handles preference change events for int values.
 * Sends the new value through the channel if the changed key matches our target key.
 */

internal fun handleIntChange(
    key: String,
    channel: ProducerScope<Int?>,
    store: RawSharedPreferences,
    defaultValue: Int,
    preferences: SharedPreferences,
    changedKey: String?
) {
    // The listener fires for every key in the file, so all other keys are ignored. The value is
    // read back from the store rather than taken from the event.
    if (changedKey == key) {
        val value = store.sharedPreferences.getInt(key, defaultValue)
        channel.trySend(value)
    }
}

internal fun removeIntListener(
    store: RawSharedPreferences,
    listener: SharedPreferences.OnSharedPreferenceChangeListener
) {
    store.sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
}
