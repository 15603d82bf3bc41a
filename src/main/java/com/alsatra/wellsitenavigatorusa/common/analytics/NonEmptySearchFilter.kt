package com.alsatra.wellsitenavigatorusa.common.analytics

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only search events whose search text is not empty.
 */
class NonEmptySearchFilter(private val upstream: FlowCollector<SearchAnalyticsData>) :
    FlowCollector<SearchAnalyticsData> {
    /**
     * Forwards to upstream only when the search text has at least one character; others are
     * dropped silently.
     */
    override suspend fun emit(value: SearchAnalyticsData) {
        // Whitespace-only text is not empty, so it is still passed on.
        if (value.searchText.isNotEmpty()) {
            upstream.emit(value)
        }
    }
}
