/*
 * Finishes an online search by loading the matched markers from the local database and publishing
 * them sorted by distance, but only while the search is pending and its base64 key is unchanged.
 * When nothing is found locally, or the lookup throws, the raw online response goes to
 * SearchViewModel.handleOnlineResponse instead. Every path clears pendingSearch.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search

import analytics.tracking.AnalyticsTracker
import logging.ExceptionLogger
import com.bumptech.glide.c_2
import com.alsatra.wellsitenavigatorusa.data.entities.markers.OnlineMarkersSearchResponse
import com.alsatra.wellsitenavigatorusa.data.repositories.MapMarkerRepository
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvent
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsPlatform
import retrofit2.Response

internal suspend fun mergeLocationsFromDatabase(
    locationRepository: MapMarkerRepository,
    idsAndDistance: List<Pair<Int, Pair<Double, String>>>,
    vm: SearchViewModel,
    searchBase64: String,
    response: Response<OnlineMarkersSearchResponse>,
    layerId: String
) {
    try {
        // Get the actual marker objects from the database
        val validIds = idsAndDistance.map { it.first }
        // A null result from findMarkersByIds becomes an empty list, which takes the
        // handleOnlineResponse fallback below.
        val updatedMarkers = locationRepository.database.markerDao().findMarkersByIds(validIds)?.let { c_2.m(it) } ?: ArrayList()

        // If we found marker objects, publish them
        if (updatedMarkers.isNotEmpty()) {
            if (vm.pendingSearch && vm.lastSearchBase64 == searchBase64) {
                // Add the correct distance for each marker
                updatedMarkers.forEach { marker ->
                    val pair = idsAndDistance.firstOrNull { it.first.toString() == marker.id }
                    // Ids are matched by the Int id's text against marker.id; a marker with no
                    // matching pair gets a null distance.
                    marker.distance = pair?.second
                }
                // sortedBy puts null distances first, then sorts ascending by the Double, so
                // distances 2.5 and 0.8 publish as 0.8, 2.5.
                vm.markersSource.i(updatedMarkers.sortedBy { it.distance?.first })
                vm.isLoading.i(false)
                vm.pendingSearch = false
                AnalyticsTracker.trackEvent(
                    AnalyticsEvent.RETRIEVE_MARKERS,
                    mapOf(
                        "marker_provider_source" to "online_api",
                        "layer_id" to layerId
                    ),
                    setOf(
                        AnalyticsPlatform.APPSFLYER,
                        AnalyticsPlatform.UXCAM,
                        AnalyticsPlatform.FIREBASE_ANALYTICS
                    )
                )
            } else {
                // A superseded search publishes nothing but still clears the pending flag.
                vm.isLoading.i(false)
                vm.pendingSearch = false
            }
        } else {
            if (vm.pendingSearch && vm.lastSearchBase64 == searchBase64) {
                SearchViewModel.handleOnlineResponse(vm, response, searchBase64)
                vm.pendingSearch = false
            } else {
                vm.isLoading.i(false)
                vm.pendingSearch = false
            }
        }
    } catch (e: Exception) {
        ExceptionLogger.log("DisplayLocationsOnlineDatabaseQuery", e)
        // Errors fall back the same way as an empty result, so a still-pending search gets the
        // online data.
        if (vm.pendingSearch && vm.lastSearchBase64 == searchBase64) {
            SearchViewModel.handleOnlineResponse(vm, response, searchBase64)
            vm.pendingSearch = false
        } else {
            vm.isLoading.i(false)
            vm.pendingSearch = false
        }
    }
}
