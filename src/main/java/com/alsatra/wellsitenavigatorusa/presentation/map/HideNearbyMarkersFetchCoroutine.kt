package com.alsatra.wellsitenavigatorusa.presentation.map

import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.data.repositories.MapMarkerRepository

suspend fun MapViewModel.hideNearbyMarkersFetch(
    selectedLayer: String,
    userId: Int,
    locationRepository: MapMarkerRepository
) {

        val pinned = pinnedMarkerRepository.getPinnedCustomMarkers(userId,selectedLayer)

        // Only the pinned markers that lie in the selected states
        val marker = locationRepository.database.markerDao().getMarkers(statesList, pinned)
            ?.let {
            com.bumptech.glide.c_2.m(it)
        }

        // When the lookup yields null, the preference and nearbyShown keep their current values.
        if (marker != null) {
            // While favorites are showing, nearbyMarkers is left unchanged, but the preference and
            // flag are still reset.
            if(!MapFragment.showingFavorites) nearbyMarkers.value = marker
            PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_SHOW_NEARBY_MARKERS, false)
            nearbyShown.value = false
        }
}
