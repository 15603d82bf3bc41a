package com.alsatra.wellsitenavigatorusa.presentation.map

import android.app.Dialog
import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.putPreference
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.Entrance
import com.alsatra.wellsitenavigatorusa.data.entities.folder.Folder
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerData
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyCluster
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation
import com.alsatra.wellsitenavigatorusa.maps.host.launchMapsHost
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.AlreadyRoutingData
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.AddCustomMarker
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.AddEntrance
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.RouteTrack
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.ShareMarker
import com.alsatra.wellsitenavigatorusa.common.extensions.showLoadingDialog
import mapshost.MapsHostDefaultScreen
import mapwrapper.GoogleMapWrapper

/*
 * The map screen. The callbacks below are invoked by the view model
 * observers; they refresh markers, map state, dialogs and stored preferences.
 */
class MapFragment :
    MapFragmentHiltBase(),
    ShareMarker,
    RouteTrack,
    AddCustomMarker,
    AddEntrance {

    lateinit var viewModel: MapViewModel
    private lateinit var activityViewModel: BaseActivityViewModel

    private var turnByTurnPopUp: Dialog? = null
    private var googleMap: GoogleMapWrapper? = null
    private var loadingDialog: Dialog? = null

    private fun onMapRefresh(f: MapFragment, s: String) {
        viewModel.clearSelectedMarkers()
        googleMap?.b()
        when {
            // In favorites mode, the custom and nearby toggles are not applied.
            showingFavorites -> onFavoritesInMap(true)
            else -> {
                // The "== true" check treats a null toggle as disabled, so those markers are
                // hidden.
                if (viewModel.customMarkersEnabled.value == true) {
                    viewModel.showNearbyCustomMarkers()
                } else viewModel.hideCustomMarkers()

                if (viewModel.nearbyMarkersEnabled.value == true) {
                    viewModel.showNearbyMarkers()
                } else viewModel.hideNearbyMarkers()
            }
        }
    }

    private fun onTrialStatusChanged(f: MapFragment, b: Boolean) {
        // The flag acts as a one-shot guard: the first call sets it to true, and later calls do
        // nothing until something sets it back to false.
        if (!activityViewModel.isTrialActive) {
            val isLoadingMarkers = viewModel.isLoadingMarkers.value
            // A null value counts as still loading, so the handler proceeds only once loading is
            // known to have finished.
            if (isLoadingMarkers != false) return
            activityViewModel.isTrialActive = true
            if (f.getBottomSheetState() == BottomSheetBehavior.STATE_COLLAPSED
                || f.getBottomSheetState() == BottomSheetBehavior.STATE_EXPANDED
            ) {
                f.setCardAsHidden()
            }
            if (b) {
                viewModel.showNearbyMarkers()
            } else {
                viewModel.hideNearbyMarkers()
            }
        }
    }

    private fun onDradeToChanged(f: MapFragment, b: Boolean) {
        if (!activityViewModel.isDradeTo) {
            activityViewModel.isDradeTo = true
            if (f.getBottomSheetState() == BottomSheetBehavior.STATE_COLLAPSED
                || f.getBottomSheetState() == BottomSheetBehavior.STATE_EXPANDED
            ) {
                f.setCardAsHidden()
            }
            if (b) {
                viewModel.showNearbyCustomMarkers()
            } else {
                viewModel.hideCustomMarkers()
            }
        }
    }

    private fun restoreLayerFromPreferences(f: MapFragment, b: Boolean?) {
        if (!activityViewModel.isPremiumUser) {
            activityViewModel.isPremiumUser = true
            viewModel.clearAndRemoveHiddenMarkers { text ->
                onPinnedMarkerCleared(f, text)
            }
        }
    }

    private fun onPinnedMarkerCleared(f: MapFragment, text: String) {
        requireContext().simpleToast("Pinned $text cleared")
        // The toast above is shown even while markers are loading; only the marker refresh waits
        // until loading is known to be finished.
        if (viewModel.isLoadingMarkers.value != false) return
        googleMap?.b()
        if (viewModel.customMarkersEnabled.value == true) {
            viewModel.showNearbyCustomMarkers()
        } else {
            viewModel.hideCustomMarkers()
        }
        if (viewModel.nearbyMarkersEnabled.value == true) {
            viewModel.showNearbyMarkers()
        } else {
            viewModel.hideNearbyMarkers()
        }
    }

    private fun onFoldersChanged(f: MapFragment, folder: Folder?) {
        // Same one-shot guard pattern: only the first call while the flag is false shows
        // favorites.
        if (activityViewModel.isFiltering) return
        activityViewModel.isFiltering = true
        // A null folder passes a null id to showFavorites.
        viewModel.showFavorites(folder?.folderId)
    }

    private fun onJobFilterChanged(f: MapFragment, b: Boolean) {
        // The tooltip and the stored radius of 25 apply only when the filter is on and the user is
        // not a business user.
        if (b && !f.isBusiness()) {
            viewModel.jobsTooltipTrigger.value = false
            putPreference(
                viewModel.preferences,
                PreferenceHelper.Key.JOB_FILTER_RADIUS,
                25
            )
            f.showJobsTooltip()
        }
    }

    private fun onAlreadyRouting(f: MapFragment, data: AlreadyRoutingData?) {
        if (data != null) {
            // The navigation type is reset to NONE before the new route starts.
            navigationOnGoing = OnNavigationType.NONE
            f.routeToWell(data.latLng, data.name)
            // The value is reset to null after use, and this handler ignores null values.
            activityViewModel.subscriptionState.value = null
        }
    }

    private fun onToastMessage(f: MapFragment, s: String) = f.requireContext().shortToast(s)

    private fun onShareMessage(f: MapFragment, s: String) = f.requireContext().simpleToast(s)

    private fun onDownloadingChanged(f: MapFragment, b: Boolean) {
        if (b) {
            loadingDialog = f.showLoadingDialog()
        } else {
            loadingDialog?.dismiss()
        }
    }

    private fun onCustomPinShared(f: MapFragment, data: MarkerData?) {
        if (data != null) {
            f.customPinShared(data)
            activityViewModel.sharedMarkerData.value = null
        }
    }

    private fun onMapsHostClick(f: MapFragment, view: View) {
        f.requireContext().launchMapsHost(MapsHostDefaultScreen)
    }

    private fun onLocationsChanged(f: MapFragment, locations: List<MyLocation>?) {
        f.viewModel.clearSelectedMarkers()
        // A null list throws here, and an empty list adds nothing.
        locations!!.forEachIndexed locations@{ i, _ ->
            f.addLocation(locations[i])
        }
    }

    private fun onCustomMarkersChanged(f: MapFragment, markers: List<CustomMarker>?) {
        // Existing nearby markers are each passed to d() and the list is emptied before the new
        // set is added.
        f.viewModel.nearbyMarkers.run {
            forEach { it.d() }
            clear()
        }
        // This stays null when there is no map or no visible region, and the filter then keeps
        // every marker.
        val visibleBounds = f.googleMap?.let {
            val visibleRegion = it.d().e()
            visibleRegion?.latLngBounds
        }
        // Without a known visible region every marker is added
        val markersToAdd = markers!!.filter { marker ->
            visibleBounds?.contains(LatLng(marker.latitude, marker.longitude)) ?: true
        }
        markersToAdd.forEach { marker ->
            f.addCustomMarker(marker)
        }
    }

    private fun onClustersChanged(f: MapFragment, clusters: List<MyCluster>?) {
        f.viewModel.clearSelectedMarkers()
        clusters!!.forEachIndexed clusters@{ i, _ ->
            f.addCluster(clusters[i])
        }
    }

    private fun onEntrancesChanged(f: MapFragment, entrances: List<Entrance>?) {
        f.viewModel.clearPinnedMarkers()
        // A null list only clears the pinned markers.
        entrances?.forEachIndexed { _, entrance ->
            f.addEntrance(entrance)
        }
    }

    private fun onTurnByTurnChanged(f: MapFragment, b: Boolean) {
        if (b) {
            turnByTurnPopUp = f.showTurnByTurnSettingPopUp()
        } else {
            turnByTurnPopUp?.dismiss()
        }
    }

    companion object {
        /**
         * These values live in the companion object, so every instance of this fragment shares
         * them.
         */
        var showingFavorites = false

        @JvmField
        var navigationOnGoing: OnNavigationType = OnNavigationType.NONE
    }
}
