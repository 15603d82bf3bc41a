/*
 * Runs an online marker search for the current name and, when the reply still matches the live
 * search, merges its markers into the offline store in the background. Connectivity comes from a
 * Hilt entry point, then the token, selected states, last location and layer are read from the
 * view model before the suspended network call. After the call, currentSearchName and searchParams
 * are checked again, so a search replaced in the meantime is dropped. Any exception, including a
 * null searchParams, is logged and swallowed.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search

import android.app.Application
import logging.ExceptionLogger
import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper.Key
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabaseReadOnly
import com.alsatra.wellsitenavigatorusa.data.repositories.MapMarkerRepository
import connectivity.ConnectivityStatus.Connected as ConnectedStatus
import connectivity.ConnectivityStatus.Disconnected as DisconnectedStatus
import connectivity.ConnectivityStatus.Unavailable as UnavailableStatus
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.holder.AppResult

internal suspend fun displayLocationsOfflineWithBackgroundMerge(
    vm: SearchViewModel,
    name: String,
    byApi: Boolean
) {
    // check if the user is connected
    val context = vm.getApplication<Application>().applicationContext
    val getConnectivityUseCase = EntryPointAccessors.fromApplication(context, SearchEntryPoint::class.java).connectivityStatusUseCase()
    // A failed connectivity lookup counts as Unavailable, which the next check turns into an early
    // return.
    val status = when (val result = getConnectivityUseCase()) {
        is AppResult.Success -> result.value
        is AppResult.Failure -> UnavailableStatus
    }

    if (status != ConnectedStatus && status != DisconnectedStatus) return

    // Ensure there's still a search in progress for this name
    val accessToken = vm.preferences.getString(Key.ACCESS_TOKEN.key, null)
    if (accessToken == null || vm.currentSearchName != name) return

    val states = vm.selectedStates()
    val lastLocation = vm.getLastLocation()

    val layerId = vm.preferences.getString(Key.USER_LAYER.key, null) ?: "WELLS"
    if (lastLocation == null) return

    try {
        // Throws when searchParams is null; the catch below logs it and nothing is merged.
        val searchParams = vm.searchParams!!

        val response = vm.onlineMarkerRepository.searchOnlineMarkers(
            bearerToken = accessToken,
            markerIdOrUwi = searchParams,
            ignoreStates = states,
            lat = lastLocation.latitude,
            lng = lastLocation.longitude,
            layerIds = layerId,
            byApi = byApi
        )

        // The name is checked again because the search may have changed while the request was
        // suspended.
        if (response.isSuccessful && vm.currentSearchName == name) {
            val markerResponse = response.body()
            val data = markerResponse?.data
            val currentParams = vm.searchParams

            // Only merge when the server's params match the current search
            if (data != null && currentParams != null && data.params == currentParams) {
                val markers = data.markers
                // merge in background
                val dao = WellsiteDatabaseReadOnly.instance
                // Without a read-only database instance the results are not merged.
                if (dao != null) {
                    val  localRepo = MapMarkerRepository(dao)

                    // The merge runs on the IO dispatcher in viewModelScope, so this function
                    // returns without waiting, and the job is cancelled when the view model is
                    // cleared.
                    vm.viewModelScope.launch(Dispatchers.IO) {
                        mergeOnlineResultsWithOffline(markers, localRepo, vm)
                    }
                }
            }
        }
    } catch (e: Exception) {
        ExceptionLogger.log("DisplayLocationsOfflineWithBackgroundMerge", e)
    }
}
