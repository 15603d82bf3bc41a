/*
 * Runs an online marker search for SearchViewModel and publishes its outcome. It clears prior
 * search state and points the published locations at the online results. It then gathers the
 * token, states, last location and user layer, stopping early if any required one is missing.
 * Responses for a search that is no longer current are ignored. Matching data goes to
 * handleLocationResult, mismatched or empty data falls back to cached locations, and failures show
 * an error.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search

import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.common.analytics.SearchAnalyticsData
import com.alsatra.wellsitenavigatorusa.common.extensions.launch as launchRequest
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabaseReadOnly
import connectivity.ConnectivityStatus.Unavailable as UnavailableStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun SearchViewModel.displayLocationsOnline(name: String, byApi: Boolean) {

    // With no read-only database the search ends with loading off and an empty result list.
    val database = WellsiteDatabaseReadOnly.instance ?: run {
        resetSearch()
        isLoading.value = false
        results.value = emptyList()
        return
    }

    resetSearch()
    isSearching = true
    isLoading.value = true
    noResults.value = false

    // results is removed before being re-added because MediatorLiveData.addSource rejects a source
    // already added with a different observer lambda.
    viewModelScope.launch(Dispatchers.Main) {
        // Route new results into the published locations
        locations.removeSource(cachedSource)
        locations.removeSource(results)
        locations.addSource(results) { PublishLocations(it) }
    }

    val accessToken = preferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null)

    if (accessToken == null) {
        resetSearch()
        return
    }

    val ss = selectedStates()

    val lastLocation = getLastLocation()
    // A missing location shows an error with false as the third argument, instead of the
    // connectivity check used below.
    if (lastLocation == null) {
        resetSearch()
        showError(name, byApi, false)
        return
    }
    val userLayer = preferences.getString(PreferenceHelper.Key.USER_LAYER.key, null) ?: run {
        resetSearch()
        return
    }

    // Track the search
    analytics.value = SearchAnalyticsData(name, ss, userLayer, true, byApi)

    // searchBase64 must be set before this call, or this line throws. The local copy keeps both
    // handlers checking this search's value even if the property changes.
    val searchBase64 = this.searchBase64!!
    currentSearchBase64 = searchBase64

    searchJob = launchRequest(viewModelScope,
        { onlineMarkerRepository.searchOnlineMarkers(accessToken, searchBase64, ss, lastLocation.latitude, lastLocation.longitude, userLayer, byApi) },
        { t ->
            if (!isCurrentSearch(searchBase64))
                return@launchRequest
            if (t.raw().isSuccessful) {
                // A null body or null data falls back to cached locations, just like a params
                // mismatch.
                t.body()?.data?.let { searchResponse ->
                    if (searchResponse.params == searchBase64) {
                        // The markers' ids with their distance and unit are merged with the stored
                        // markers and published by the search's own result handling.
                        handleLocationResult(t, searchBase64)
                    } else {
                        // Results params from server do not match search parameter
                        isSearching = false
                        cachedLocations.let { showCachedLocations(it) }
                    }
                } ?: run {
                    isSearching = false
                    showCachedLocations(cachedLocations)
                }
            } else {
                isSearching = false
                showError(
                    name, byApi,
                    connectivityStatus != UnavailableStatus
                )
            }
        },
        {
            if (!isCurrentSearch(searchBase64))
                return@launchRequest
            isSearching = false
            showError(name, byApi, connectivityStatus != UnavailableStatus)
        }
    )
}
