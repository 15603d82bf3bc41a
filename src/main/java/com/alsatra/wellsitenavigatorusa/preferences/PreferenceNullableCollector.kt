/*
 * Forwards the key's value from each Preferences snapshot to upstream unchanged, so an absent key
 * emits null rather than a default.
 */
package com.alsatra.wellsitenavigatorusa.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class PreferenceNullableCollector<T>(
	private val upstream: FlowCollector<Any?>,
	private val key: Preferences.Key<T>
) : FlowCollector<Preferences> {

	override suspend fun emit(value: Preferences) {
		return upstream.emit(value[key])
	}
}
