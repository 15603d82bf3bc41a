/*
 * Runs an online location search and falls back to locally shown locations when the search cannot
 * finish. displayLocationsOnlyOnline resets the search state, raises the loading flag and starts
 * fetchOnlineLocations on the main dispatcher. It then gathers an access token, a region string, a
 * location and a user layer, and launches performSearch. The two callback factories first drop any
 * response whose input is no longer the current search, then either handle the result or fall
 * back.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search

import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.common.analytics.SearchAnalyticsData
import com.alsatra.wellsitenavigatorusa.common.extensions.ViewModelExtensions
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabaseReadOnly
import connectivity.ConnectivityStatus as ConnectionModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

internal suspend fun SearchViewModel.displayLocationsOnlyOnline(name: String, byApi: Boolean) {
    resetSearch()
    isSearching = true
    loading.postValue(true)
    refreshing.postValue(false)
    viewModelScope.launch(Dispatchers.Main) {
        fetchOnlineLocations()
    }
    val accessToken =
        preferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null) ?: run {
            resetSearch()
            return
        }
    // Region string: a selected state's id wins, or "ALL" if that id is null; otherwise the
    // selected layers are joined by dashes, or "ALL" when none are selected or at least maxLayers
    // are.
    var layerSelection = ""
    if (selectedState.value != null) {
        layerSelection = selectedState.value?.id ?: "ALL"
    } else {
        if (selectedLayers.size < maxLayers) {
            layerSelection = if (selectedLayers.isNotEmpty()) {
                selectedLayers.forEach {
                    layerSelection += "$it-"
                }
                if (layerSelection.isNotEmpty()) {
                    // Drops the trailing dash, so layers A and B build "A-B-" and become "A-B".
                    layerSelection = layerSelection.substring(0, layerSelection.length - 1)
                }
                layerSelection
            } else {
                "ALL"
            }
        } else {
            layerSelection = "ALL"
        }
    }
    // Without a location the online search cannot run, so results are shown with online set to
    // false.
    val currentLocation = getLocationWithFallback() ?: run {
        resetSearch()
        showLocations(name, byApi, false)
        return
    }
    val userLayer = preferences.getString(PreferenceHelper.Key.USER_LAYER.key, null) ?: "WELLS"


    /** Search analytics */
    analytics.value = SearchAnalyticsData(
        searchText = name,
        state = layerSelection,
        layer = userLayer,
        isOnline = true,
        byApi = byApi,
    )

    // currentInput must be non-null here or this throws; storing it as lastQuery before launching
    // lets the callbacks recognize stale responses.
    val searchInput = currentInput!!
    lastQuery = searchInput
    searchJob = ViewModelExtensions.launchWithCallbacks(
        viewModelScope,
        block = {
            performSearch(
                accessToken = accessToken,
                number = searchInput,
                region = layerSelection,
                location = currentLocation,
                layer = userLayer,
                storedSearch = byApi,
            )
        },
        onSuccess = SearchOnlineSuccessCallback(
            viewModel = this,
            searchInput = searchInput,
            name = name,
            byApi = byApi,
        ),
        onError = SearchOnlineErrorCallback(
            viewModel = this,
            searchInput = searchInput,
            name = name,
            byApi = byApi,
        ),
    )
}

private fun SearchOnlineSuccessCallback(
    viewModel: SearchViewModel,
    searchInput: String,
    name: String,
    byApi: Boolean,
): (Response<*>) -> Unit {
    return callback@{ response ->
        if (!viewModel.isCurrentSearch(searchInput)) {
            return@callback
        }

        if (response.isSuccessful) {
            viewModel.handleLocationResult(response, searchInput)
            viewModel.isSearching = false
        } else {
            // Non-success HTTP responses fall back to showLocations, which counts as online unless
            // connectivity is Unavailable.
            viewModel.isSearching = false
            viewModel.showLocations(
                query = name,
                storedSearch = byApi,
                online = viewModel.connectivity != ConnectionModel.Unavailable,
            )
        }
    }
}

private fun SearchOnlineErrorCallback(
    viewModel: SearchViewModel,
    searchInput: String,
    name: String,
    byApi: Boolean,
): (Exception?) -> Unit {
    return callback@{ exception ->
        if (!viewModel.isCurrentSearch(searchInput)) {
            return@callback
        }

        viewModel.isSearching = false
        // The local fallback is used only when a read-only database instance exists; otherwise
        // loading ends with an empty list.
        if (WellsiteDatabaseReadOnly.instance != null) {
            viewModel.showLocations(
                query = name,
                storedSearch = byApi,
                online = viewModel.connectivity != ConnectionModel.Unavailable,
            )
        } else {
            viewModel.loading.postValue(false)
            viewModel.locations.postValue(emptyList())
        }
    }
}
