/*
 * Turns a collector of strings into a collector of maps, passing on only the value stored under
 * key for each map emitted.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import kotlinx.coroutines.flow.FlowCollector

class DownloadProgressMapper(
    val upstream: FlowCollector<String?>,
    val key: String,
) : FlowCollector<Map<String, String?>> {
    override suspend fun emit(value: Map<String, String?>) {
        // A map without key gives null, and that null is still emitted.
        val mappedValue = value[key]
        upstream.emit(mappedValue)
    }
}
