/*
 * Turns each Preferences snapshot into a single Long and emits it to upstream: the key's value, or
 * defaultValue when the key is absent.
 */
package com.alsatra.wellsitenavigatorusa.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class PreferenceLongObserveCollector(
	private val upstream: FlowCollector<Any>,
	private val key: Preferences.Key<Long>,
	private val defaultValue: Long,
) : FlowCollector<Preferences> {

	override suspend fun emit(value: Preferences) {
		val longValue = value[key]
		val returnValue = longValue ?: defaultValue
		return upstream.emit(returnValue)
	}
}
