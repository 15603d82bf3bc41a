package com.alsatra.wellsitenavigatorusa.presentation.search

/**
 * Sends a fixed event name; the metadata map is passed through as given.
 */
private suspend fun trackSearchClick(
    viewModel: SearchViewModel,
    accessToken: String,
    eventMeta: Map<String, String>,
) = viewModel.trackingRepository.trackEvent(
    accessToken,
    trackName = "MOBILE_SEARCH_CLICK",
    params = eventMeta
)
