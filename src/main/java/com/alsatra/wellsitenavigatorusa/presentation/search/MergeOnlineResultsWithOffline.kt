package com.alsatra.wellsitenavigatorusa.presentation.search

import logging.ExceptionLogger
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation
import com.alsatra.wellsitenavigatorusa.data.entities.markers.OnlineMarkersSearchMarker
import com.alsatra.wellsitenavigatorusa.data.repositories.MapMarkerRepository

internal suspend fun mergeOnlineResultsWithOffline(
    onlineMarkers: List<OnlineMarkersSearchMarker>,
    locationRepository: MapMarkerRepository,
    viewModel: SearchViewModel
) {
    try {
        // Extract distance information from online markers (if available)
        // OnlineMarkersSearchMarker.distance is Double, not DistanceUnit
        val distanceMap = onlineMarkers.map { marker ->
            marker.id to (marker.distance to marker.unit)
        }

        val ids = distanceMap.map { it.first }
        var offlineMarkers =
            locationRepository.findLocationsByIds(ids)?.toMutableList()

        // When no offline copies match, results are built from the online data instead, so the
        // list is never left unset.
        if (!offlineMarkers.isNullOrEmpty()) {
            offlineMarkers.forEach { item ->
                val distanceInfo = distanceMap.find {
                    // Online ids are not strings, while offline ids are, so both sides are
                    // compared as strings; an unmatched offline item gets a null distance.
                    it.first.toString() == item.id
                }?.second
                // distanceInfo is a Pair<Double, String> where String is the unit
                item.distance = distanceInfo
            }
        } else {
            // Create temporary MyLocation objects from online results for immediate display
            offlineMarkers = onlineMarkers.map { online ->
                MyLocation(
                    id = online.id.toString(),
                    latitude = online.latitude ?: 0.0,
                    longitude = online.longitude ?: 0.0,
                    "",
                    "",
                    name = online.name ?: "",
                    apiNum = online.apiNum ?: "",
                    "",
                    "",
                    null,
                    distance = online.distance to online.unit, // Use unit from API response
                )
            }.toMutableList()
        }

        // Check if query is still valid before setting results
        val currentQuery = viewModel.query
        // A newer query may have replaced this one while the lookup ran; results are only
        // published if the current query still passes validation.
        if (currentQuery != null && viewModel.isSearchQueryValid(currentQuery)) {
            viewModel.searchResults.value =
                offlineMarkers.sortedWith(compareBy { it.distance?.first })
        }
    } catch (e: Exception) {
        ExceptionLogger.log("MergeOnlineResultsWithOffline", e)

        // Fallback: use online markers directly even if merge fails
        // Check if query is still valid
        val currentQuery = viewModel.query
        if (currentQuery != null && viewModel.isSearchQueryValid(currentQuery)) {
            // Unlike the normal path, entries lacking coordinates, name or apiNum are dropped here
            // rather than defaulted.
            val fallbackMarkers = onlineMarkers.mapNotNull { online ->
                if (online.latitude != null && online.longitude != null &&
                    online.name != null && online.apiNum != null
                ) {
                    MyLocation(
                        id = online.id.toString(),
                        latitude = online.latitude,
                        longitude = online.longitude,
                        "",
                        "",
                        name = online.name,
                        apiNum = online.apiNum,
                        "",
                        "",
                        null,
                        distance = online.distance to online.unit, // Use unit from API response
                    )
                } else {
                    null
                }
            }
            // This path sorts with a comparator argument of 26 rather than the 25 used above.
            viewModel.searchResults.value =
                fallbackMarkers.sortedWith(compareBy { it.distance?.first })
        }
    }
}
