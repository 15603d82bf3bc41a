/*
 * Sends a MOBILE_SEARCH_CLICK tracking event with the given metadata through the view model's
 * tracking repository.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search

internal suspend fun trackSearchClick(
    viewModel: SearchViewModel,
    accessToken: String,
    eventMeta: Map<String, String>,
) = viewModel.trackingRepository.postTrackingEvent(
    accessToken,
    feature = "MOBILE_SEARCH_CLICK",
    map = eventMeta
)
