/*
 * Carries one search event's text, state, layer and online and API flags; NonEmptySearchFilter
 * forwards only events with non-empty searchText.
 */
package com.alsatra.wellsitenavigatorusa.common.analytics

data class SearchAnalyticsData(
    val searchText: String,
    val state: String,
    val layer: String,
    val isOnline: Boolean,
    val byApi: Boolean
)
