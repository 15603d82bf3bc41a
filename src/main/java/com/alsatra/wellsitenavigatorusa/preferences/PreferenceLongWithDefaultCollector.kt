/*
 * Does the same mapping as PreferenceLongObserveCollector: every Preferences snapshot becomes the
 * key's Long, or defaultValue if unset, and is emitted to upstream.
 */
package com.alsatra.wellsitenavigatorusa.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class PreferenceLongWithDefaultCollector(
	private val upstream: FlowCollector<Any>,
	private val key: Preferences.Key<Long>,
	private val defaultValue: Long,
) : FlowCollector<Preferences> {

	override suspend fun emit(value: Preferences) {
		val longValue = value[key] ?: defaultValue
		return upstream.emit(longValue)
	}
}
