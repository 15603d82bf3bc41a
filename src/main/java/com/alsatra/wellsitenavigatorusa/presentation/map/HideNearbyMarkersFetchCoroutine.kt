/*
 * Replaces the map markers with the user's pinned custom markers for one layer that lie in the
 * selected states. It then records in preferences and in observable state that nearby markers are
 * hidden.
 */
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
        val marker = locationRepository.database.markerDao().getMarkers(selectedStates, pinned)
            ?.let {
            it.mapNotNull { m -> com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation.fromMarker(m, null) }
        }

        // A null result from the DAO leaves both the markers and the nearby flag unchanged.
        if (marker != null) {
            // While favorites are showing, the marker list is kept, but the hidden flag still
            // updates.
            if(!MapFragment.showingFavorites) markersLiveData.postValue(marker)
            PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_SHOW_NEARBY_MARKERS, false)
            nearbyMarkersVisible.postValue(false)
        }
}
