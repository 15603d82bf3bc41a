package com.alsatra.wellsitenavigatorusa.presentation.search

import com.alsatra.wellsitenavigatorusa.data.entities.tracking.TrackGeneralResponse

import retrofit2.Response

/** Sends a "MOBILE_SEARCH" event through the tracking repository.
 *
 * @param accessToken token passed on to the repository.
 * @param eventMeta metadata sent with the event.
 * @return the Retrofit response of the call.
 * */
internal suspend fun SearchViewModel.displayLocationsOnlineWith(
    accessToken: String?,
    eventMeta: Map<String, String>
): Response<TrackGeneralResponse> {
    // The event name is fixed here; callers choose only token and metadata.
    return trackingRepository.postTrackingEvent(accessToken.orEmpty(), "MOBILE_SEARCH", eventMeta)
}
