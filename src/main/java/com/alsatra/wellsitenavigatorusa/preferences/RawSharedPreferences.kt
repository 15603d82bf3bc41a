/*
 * Exposes single SharedPreferences keys as Flows. Each flow registers a change listener, emits the
 * current value, re-emits when that key changes, and unregisters when the collector cancels.
 * distinctUntilChanged drops repeats, such as the listener reporting a value already sent.
 */
package com.alsatra.wellsitenavigatorusa.preferences

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class RawSharedPreferences(
	val sharedPreferences: SharedPreferences
) {

	fun observeString(key: String): Flow<String?> {
		val defaultValue: String? = null
		return callbackFlow<String?> {
			// Re-emit the value whenever this key changes
			val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
				if (changedKey == key) {
					trySend(sharedPreferences.getString(key, defaultValue))
				}
			}
			// The listener is registered before the first read, so a change made between the two
			// still reaches the flow.
			sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
			send(sharedPreferences.getString(key, defaultValue))
			// awaitClose keeps the flow open until cancellation, then removes the listener so it
			// does not outlive the collector.
			awaitClose { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
		}.distinctUntilChanged()
	}

	fun observeInt(key: String): Flow<Int?> {
		// An absent key emits -1, not null, even though the flow type allows null.
		val defaultValue = -1
		return callbackFlow<Int?> {
			// Re-emit the value whenever this key changes
			val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
				if (changedKey == key) {
					// trySend is used because the listener callback cannot suspend.
					trySend(sharedPreferences.getInt(key, defaultValue))
				}
			}
			sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
			send(sharedPreferences.getInt(key, defaultValue))
			awaitClose { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
		}.distinctUntilChanged()
	}
}
