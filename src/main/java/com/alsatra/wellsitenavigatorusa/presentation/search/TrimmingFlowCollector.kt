package com.alsatra.wellsitenavigatorusa.presentation.search

import kotlinx.coroutines.flow.FlowCollector

/**
 * Trims each emitted query before passing it on to the wrapped collector.
 */
class TrimmingFlowCollector(private val upstream: FlowCollector<String>) : FlowCollector<String> {
    /**
     * Whitespace-only queries reach the wrapped collector as an empty string.
     */
    override suspend fun emit(value: String) {
        val trimmedValue = value.trim()
        upstream.emit(trimmedValue)
    }
}
