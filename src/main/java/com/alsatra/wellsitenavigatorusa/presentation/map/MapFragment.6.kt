package com.alsatra.wellsitenavigatorusa.presentation.map

import android.app.Application
import android.app.Dialog
import android.location.Location
import android.os.Bundle
import android.util.Base64
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.data.entities.folder.SelectedFolders
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerTag
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerTypeEnum
import com.alsatra.wellsitenavigatorusa.data.entities.third_party_links.ThirdPartlyLinkData
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.AddCustomMarker
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.AddEntrance
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.RouteTrack
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.ShareMarker
import kotlinx.coroutines.launch
import app.route.model.FavoriteSource

open class MapFragment :
    MapFragmentHiltBase(),
    ShareMarker,
    RouteTrack,
    AddCustomMarker,
    AddEntrance {

    lateinit var viewModel: MapViewModel
    private lateinit var activityViewModel: BaseActivityViewModel
    private var googleMap: GoogleMap? = null
    private var confirmDeletePopUpDialog: Dialog? = null
    private var goToFirstCenter = false

    @JvmField
    var lastLocation: Location? = null

    private var markerSelectedId: String = ""
    private var markerSelectedGates: String = ""
    private var isNewMarkerPending = false

    @JvmField
    var firstSearch = false
    private lateinit var firstCenter: LatLng

    private fun onCreateViewEventObserved(value: Boolean?) {
        // The observed value is ignored; any emission sets the event to true.
        activityViewModel.mapScreenEvent.value = true
    }

    private fun onDismissConfirmDeletePopUpDialog() {
        confirmDeletePopUpDialog?.dismiss()
        // Nulled so a later call does not dismiss the same dialog again.
        confirmDeletePopUpDialog = null
    }

    /**
     * Toggles the favorites on the map. When the callback reports no favorites,
     * the folder selection sheet is opened instead.
     */
    private fun onFavoritesInMap(isFromtoggle: Boolean = false) {
        viewModel.toggleFavorites(isFromtoggle) { isFavoritesAvailable ->
            if (isFavoritesAvailable) {
                // Favorites were loaded successfully.
                activityViewModel.isFiltering = false
                activityViewModel.successMessage.value = null
            } else {
                // `listOf(null)` is a one-element list holding null, not an empty list.
                viewModel.selectFoldersEvents.value =
                    MapFragmentDirections.actionMapFragmentToSelectFoldersSheetModalFragment(
                        SelectedFolders(selectedFolders = listOf(null)),
                    )
            }
        }
    }

    private fun onResumeClearSelection() {
        markerSelectedId = ""
        markerSelectedGates = ""
    }

    private fun onResumeMarkerSelected(marker: Marker?, payLoad: Any?) {
        // `!= true` treats a null refresh flag like false. A true flag means the refresh already
        // ran, so it is consumed here once instead of reloading states, layer, nearby settings and
        // custom markers a second time.
        if (viewModel.isRefreshing.value != true) { // Update the states of the selected states
            viewModel.loadSelectedStates()
            viewModel.loadLayer()
            viewModel.setNearbySettings()
            viewModel.loadCustomMarkers()
        } else {
            viewModel.isRefreshing.value = false // Refresh on resume has been done
        }

        // The marker handling sits inside this callback, so it runs only after the download check
        // reports back.
        activityViewModel.isSelectedLayerDownloaded { isDownloaded ->
            when {
                !isDownloaded -> {
                    // The selected layer is not downloaded: show the download banner when it applies.
                    if (shouldShowDownloadBanner()) {
                        activityViewModel.showProgress.value = true
                    } else {
                        activityViewModel.hideProgress()
                    }
                }

                else -> {
                    // Layer is downloaded — make sure the banner is hidden.
                    activityViewModel.hideProgress()
                }
            }

            if (marker != null) {
                // A null payload keeps the marker's existing tag.
                if (payLoad != null) {
                    marker.tag = payLoad
                }

                val markerStoredTag = payLoad as? MarkerTag
                // `markerId` must be null here, which reduces the first clause to "not
                // FAKE_LOCATION". With no loaded tag, the marker is taken over only when the
                // payload is a `MarkerTag`.
                val markerLoadedTag = viewModel.selectedMarker?.tag as? MarkerTag

                // Only take over the marker when the loaded one has no id and is not a fake location.
                if ((markerLoadedTag?.markerId != null ||
                        markerLoadedTag?.markerTagEnum != MarkerTypeEnum.FAKE_LOCATION) &&
                    markerLoadedTag?.markerId == null &&
                    (markerLoadedTag != null || markerStoredTag != null)
                ) {
                    viewModel.selectedMarker = marker
                    // The try/finally clears the pending flag on every path, so one pending state
                    // suppresses at most one restore.
                    try {
                        // Skip the restore while a new marker is pending.
                        if (!isNewMarkerPending) {
                            restoreMarkerOnView(marker)
                        }
                    } finally {
                        // Always reset, even if `restoreMarkerOnView` throws.
                        isNewMarkerPending = false
                    }
                }
            }
        }
    }

    private fun onReceiveBundleExtrasEntrances(
        arguments: Bundle,
        keyId: String,
        keySource: String,
        keyIsOnRoute: Boolean?,
        markerEntrancesListType: Boolean,
    ) {
        // A missing key becomes "", which decodes to zero bytes. Gson returns null for empty
        // input, hence the `?: listOf()` below.
        val encodedEntrances = arguments.get("marker_entrances_list") as String? ?: ""
        // The anonymous `TypeToken` subclass keeps the `List<Entrance>` element type, which
        // erasure would otherwise drop for Gson.
        val type = object : TypeToken<List<Entrance>>() {}.type
        val decodedBytes = Base64.decode(encodedEntrances, Base64.NO_WRAP)
        // Malformed JSON gives an empty list instead of an exception.
        val entrancesList: List<Entrance> = try {
            val list = Gson().fromJson<List<Entrance>>(
                String(decodedBytes, Charsets.UTF_8),
                type,
            ) ?: listOf()
            list
        } catch (e: Exception) {
            listOf()
        }
        // A null on-route flag is passed as false.
        selectLocationMarkerById(
            keyId,
            keySource,
            keyIsOnRoute ?: false,
            entrancesList,
            markerEntrancesListType,
            FavoriteSource,
        )
    }

    private fun onReceiveBundleExtrasNavigation(routeSelected: Int, isWVzStandards: Boolean, linkedData: ThirdPartlyLinkData) {
        // Reset the navigation state and load the selected route.
        MapFragment.navigationOnGoing = OnNavigationType.NONE
        viewModel.loadRoute(routeSelected, isWVzStandards, linkedData)
    }

    /**
     * Moves the camera to the last known location, or to the first center when no location is known.
     */
    fun onLocationClicked() {
        goToLocation(
            lastLocation?.latitude ?: firstCenter.latitude,
            lastLocation?.longitude ?: firstCenter.longitude,
            14f,
            true,
        )
    }

    /**
     * Sets up the map once it is ready and restores the selected marker or the camera position.
     */
    private fun onMapReady(gMap: GoogleMap) {
        // This guards against a map callback arriving after the fragment is detached or its view
        // is gone. `requireContext()` and `lifecycleScope` below depend on this.
        if (isAdded && view != null && isViewLifecycleOwnerAvailable()) {
            // The flag lives on the view model, so initialization runs once per view model
            // instance.
            if (!viewModel.initialized.get()) {
                MapsInitializer.initialize(viewModel.getApplication<Application>().applicationContext)
                viewModel.initialized.set(true)
            }

            // Disable the built-in Google Maps compass
            gMap.uiSettings.isCompassEnabled = false
            // Assigned before the restore calls below, which run against this map.
            googleMap = gMap

            // Precedence is the in-memory marker, then the saved selection, then the stored camera
            // position, then the first center.
            viewModel.selectedMarker?.let {
                restoreMarkerOnView(it)
            } ?: run {
                // No marker in memory: restore the saved selection, if any
                viewModel.savedMarkerSelection?.let {
                    restoreMarkerFromSavedState(it)
                } ?: run {
                    // Move the camera to the stored position if it is set
                    val cameraPosition = viewModel.cameraPosition
                    if (cameraPosition != null) {
                        firstSearch = false
                        gMap.moveCamera(
                            CameraUpdateFactory.newCameraPosition(cameraPosition),
                        )
                    } else if (goToFirstCenter) {
                        // Otherwise center the map once on the user's last known location
                        lifecycleScope.launch {
                            try {
                                // This suspends. A null result leaves `firstCenter` unchanged.
                                val userLatLng = viewModel.getLastKnownLocation(
                                    requireContext().applicationContext,
                                )
                                userLatLng?.let {
                                    firstCenter = it
                                }
                            } catch (e: Exception) {
                                androidx.compose.foundation.draganddrop.a_2.Z("GetLastKnownLocationInOnCreate", e)
                            }

                            // Go to the first center even if the user location is not available
                            if (viewModel.selectedMarker == null) { // if user selected a marker don't go to first center
                                goToLocation(firstCenter.latitude, firstCenter.longitude, 1f)
                            }
                        }

                        // Cleared right away, before the coroutine finishes, so a repeated
                        // map-ready call launches no second centering.
                        goToFirstCenter = false
                    }
                }
            }

            setUpLocationPermission()
            setMapListeners()
        }
    }

    companion object {
        @JvmField
        var navigationOnGoing: OnNavigationType = OnNavigationType.NONE
    }
}
