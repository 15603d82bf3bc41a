package com.alsatra.wellsitenavigatorusa.presentation.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.my_account.SettingsChangeMyAccountViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.AddCustomMarker
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.AddEntrance
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.RouteTrack
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.ShareMarker
import app.databinding.ImageTextItemBinding
import app.databinding.MapBinding
import app.databinding.TextItemBinding
import events.FlagEvent

class MapFragment :
    MapFragmentHiltBase(),
    ShareMarker,
    RouteTrack,
    AddCustomMarker,
    AddEntrance {

    /**
     * Must be assigned before onCreateView runs, because every observer below reads it; otherwise
     * an UninitializedPropertyAccessException is thrown.
     */
    lateinit var viewModel: MapViewModel
    private lateinit var activityViewModel: BaseActivityViewModel

    private lateinit var clusterView: ImageTextItemBinding

    private lateinit var entranceView: TextItemBinding

    internal lateinit var changePhoneViewModel: SettingsChangeMyAccountViewModel

    /**
     * Nullable so the binding can be dropped when the view goes away; safe calls turn later
     * accesses into no-ops.
     */
    private var binding: MapBinding? = null

    companion object {
        /**
         * Kept in the companion object, so one value is shared by every MapFragment instance and
         * outlives view and fragment recreation until the process ends. It is not saved in a
         * Bundle.
         */
        private var showRecordedRoutes: Boolean = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MapBinding.inflate(inflater, container, false)

        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and registered afresh here. A fragment returning from the back stack therefore never
        // holds duplicate observers.
        viewModel.openSubscribeScreenEvent.observe(viewLifecycleOwner) { openSubscribeScreen(it) }
        viewModel.navigateToLoginEvent.observe(viewLifecycleOwner) { navigateToLoginScreen(it) }
        viewModel.startNavigationEvent.observe(viewLifecycleOwner) { startNavigation(it) }
        viewModel.myLocationPermissions.observe(viewLifecycleOwner) { handlePermissionsMyLocation(it) }
        viewModel.customMarkerPermissions.observe(viewLifecycleOwner) { handlePermissionsCustomMarkers(it) }
        viewModel.shareMarkerPermissions.observe(viewLifecycleOwner) { handlePermissionsShareMarker(it) }
        viewModel.routeTrackPermissions.observe(viewLifecycleOwner) { handlePermissionsRouteTrack(it) }
        viewModel.addEntrancePermissions.observe(viewLifecycleOwner) { handlePermissionsAddEntrance(it) }
        viewModel.naturalFeaturePermissions.observe(viewLifecycleOwner) { handlePermissionsNaturalFeature(it) }
        viewModel.permissionRequest.observe(viewLifecycleOwner) { handleRequestPermission(it) }
        viewModel.mapViewState.observe(viewLifecycleOwner) { setMapView(it) }
        viewModel.followMode.observe(viewLifecycleOwner) { setFollowMode(it) }
        viewModel.wellList.observe(viewLifecycleOwner) { showWellList(it) }
        viewModel.shareWellsite.observe(viewLifecycleOwner) { openShareWellsite(it) }
        viewModel.shareMyLocationPermissionsDenied.observe(viewLifecycleOwner) { handleShareMyLocationPermissionsDenialDialog(it) }
        viewModel.shareMarkerPermissionsDenied.observe(viewLifecycleOwner) { handleShareMarkerPermissionsDenialDialog(it) }
        viewModel.trackRoutePermissionsDenied.observe(viewLifecycleOwner) { handleTrackRoutePermissionsDenialDialog(it) }
        viewModel.addEntrancePermissionsDenied.observe(viewLifecycleOwner) { handleAddEntrancePermissionsDenialDialog(it) }
        viewModel.naturalFeaturePermissionsDenied.observe(viewLifecycleOwner) { handleNaturalFeaturePermissionsDenialDialog(it) }
        viewModel.referFriend.showReferAFriendPopUp.observe(viewLifecycleOwner) { updateReferFriendPopUp(it) }
        activityViewModel.billingStatus.observe(viewLifecycleOwner) { onBillingStatusChange(it) }
        viewModel.saveWellsitePermissions.observe(viewLifecycleOwner) { handlePermissionsSaveWellsite(it) }
        viewModel.drcPermissionRequest.observe(viewLifecycleOwner) { handleRequestDRCPermission(it) }
        viewModel.drcPermissionsDenied.observe(viewLifecycleOwner) { handleDRCPermissionsDenialDialog(it) }
        activityViewModel.markerSelections.observe(viewLifecycleOwner) { handleMarkerSelection(it) }
        activityViewModel.selectedLayerChanges.observe(viewLifecycleOwner) { updateMapLayer(it) }
        activityViewModel.markerChanges.observe(viewLifecycleOwner) { updateWellList(it) }
        activityViewModel.purchaseState.observe(viewLifecycleOwner) { loadWellsite(it) }
        activityViewModel.routeChanges.observe(viewLifecycleOwner) { updateRouteList(it) }
        activityViewModel.successMessage.observe(viewLifecycleOwner) { showSnackBarValidation(it) }
        activityViewModel.subscriptionState.observe(viewLifecycleOwner) { onSubscriptionChanged(it) }
        // The emitted value is ignored; any result triggers the account phone update.
        changePhoneViewModel.resultLiveData.observe(viewLifecycleOwner, Observer { activityViewModel.changeMyAccountPhone() })
        // postValue hands the value to the main thread later; if several values are posted before
        // dispatch, only the last one reaches observers.
        changePhoneViewModel.errorLiveData.observe(viewLifecycleOwner, Observer { activityViewModel.activityErrorLiveData.postValue(it) })
        changePhoneViewModel.loadingLiveData.observe(viewLifecycleOwner, Observer { activityViewModel.activityLoadingLiveData.postValue(it) })
        // Runs on every view creation, so the popup background always starts hidden.
        binding?.vPopupBg?.isVisible = false
        activityViewModel.userState.observe(viewLifecycleOwner) { toggleSideMenuGuides(it) }

        clusterView = ImageTextItemBinding.inflate(layoutInflater, container)
        entranceView = TextItemBinding.inflate(layoutInflater, container, false)

        // The recorded-routes flag is consumed once: clear the selection and post a disabled flag event
        if (showRecordedRoutes) {
            viewModel.selection.value = null
            // Delivered later on the main thread to the startNavigationEvent observer registered
            // above.
            viewModel.startNavigationEvent.postValue(FlagEvent(false))
            // Because the flag is static, leaving it set would clear the selection again on every
            // later view creation.
            showRecordedRoutes = false
        }

        binding?.actionButton?.setOnClickListener { onActionButtonClick() }
        return binding?.root
    }

}
