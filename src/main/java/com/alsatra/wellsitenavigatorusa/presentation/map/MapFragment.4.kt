package com.alsatra.wellsitenavigatorusa.presentation.map

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.Entrance
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerTag
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerTypeEnum
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation
import com.alsatra.wellsitenavigatorusa.domain.entities.user.SettingsBody
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.my_account.SettingsChangeMyAccountViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.AddCustomMarker
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.AddEntrance
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.RouteTrack
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.ShareMarker
import app.databinding.MapBinding
import app.navigation.actions.ActionGlobalRouteListFragment
import appcontext.AppContextProvider

open class MapFragment : MapFragmentHiltBase(), ShareMarker, RouteTrack, AddCustomMarker, AddEntrance {

    companion object {
        /**
         * Shared by every MapFragment instance and overwritten on each favorites toggle.
         */
        var showingFavorites = false
    }

    private var binding: MapBinding? = null

    private var googleMap: GoogleMap? = null
    lateinit var viewModel: MapViewModel
    private lateinit var activityViewModel: BaseActivityViewModel
    lateinit var changePhoneViewModel: SettingsChangeMyAccountViewModel

    private var markerOnlineSelectedId: String = ""

    private var upgradePlanDialog: Dialog? = null
    private var newUserInfoDialog: Dialog? = null
    private var referralPopUp: Dialog? = null
    private var consentSMSPopUp: Dialog? = null
    private var phoneNumberDialog: Dialog? = null
    private var leaveCardOpenInNextObserveOfShowingOnlyFavorites = false

    private val onActivityCreatedFirstClick = View.OnClickListener {
        activityViewModel.validateSubscription(viewModel::activateLocation)
    }

    private val onActivityCreatedSecondClick = View.OnClickListener {
        viewModel.navigate.i(ActionOnlyNavDirections(2131427437))
    }

    private val onActivityCreatedThirdClick = View.OnClickListener {
        activityViewModel.validateSubscription(viewModel::activatePlaces)
    }

    private val onActivityCreatedFourthClick = View.OnClickListener {
        activityViewModel.validateSubscription(::onFavoritesClick)
    }

    private val onActivityCreatedFifthClick = View.OnClickListener {
        activityViewModel.validateSubscription(onActivityCreatedFilterAction)
    }

    /**
     * Declared after the click listener that uses it, which still works because the listener reads
     * this property only when clicked, after construction. The same holds for the later callbacks
     * used at 97 and 183.
     */
    private val onActivityCreatedFilterAction: () -> Unit = {
        viewModel.navigate.i(ActionGlobalRouteListFragment(false))
    }

    private val onActivityCreatedSixthClick = View.OnClickListener {
        activityViewModel.validateSubscription(viewModel::activateCrossings)
    }

    private val onActivityCreatedSeventhClick = View.OnClickListener {
        activityViewModel.validateSubscription(::toggleNearbyLocations)
    }

    private val onCreateViewNavigate = { action: NavDirections ->
        if (findNavController().currentDestination?.getAction(action.actionId) != null) {
            findNavController().navigate(action)
        }
    }

    private val onCreateViewStartIntent = { intent: Intent ->
        startActivity(intent)
    }

    private val onCreateViewEntranceSelected = { entrance: Entrance ->
        if (!activityViewModel.isDownloading) {
            viewModel.addEntrance(entrance = entrance, callback = onCreateViewMarkerIdSelected)
        }
    }

    private val onCreateViewMarkerIdSelected = { id: String ->
        activityViewModel.isDownloading = true
        viewModel.isAddingEntrance.i(false)
        viewModel.selectFromId(id, null, markerOnlineSelectedId) { location ->
            onCreateViewMarkerLocationPicked(id, location)
        }
    }

    private val onCreateViewConsentSms: (Boolean) -> Unit = { show: Boolean ->
        if (show) {
            consentSMSPopUp = showConsentSMSPopUp()
        } else {
            consentSMSPopUp?.dismiss()
        }
    }

    private val onCreateViewSecondToast = { show: Boolean ->
        if (show) {
            val message = getString(R.string.second_toast_map)
            val context = requireContext()
            // context.mainExecutor exists only from API 28, so on older devices no toast is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                com.mapbox.maps.extension.style.sources.a_2.v(context, message, Toast.LENGTH_LONG, context.mainExecutor)
            }
            viewModel.showSecondMapBoxToastOnce.i(false)
        }
    }

    private val onCreateViewFavoritesToggle: (Boolean) -> Unit = { isActive: Boolean ->

        showingFavorites = isActive
        if (!leaveCardOpenInNextObserveOfShowingOnlyFavorites && listOf(
                STATE_COLLAPSED,
                STATE_EXPANDED
            ).contains(getBottomSheetState())) {

            if (viewModel.selectedMarker == null) setCardAsHidden()
        }

        leaveCardOpenInNextObserveOfShowingOnlyFavorites = false

        if (isActive) {
            binding?.favoritesButton?.setImageResource(R.drawable.ic_heart_fill_white)
        } else {
            // Leaving favorites-only mode reloads all markers; entering it leaves the current
            // markers in place.
            loadMarkers()
            binding?.favoritesButton?.setImageResource(R.drawable.ic_heart_white)
        }
    }

    private val onCreateViewMarkerLocationPicked = { id: String, location: MyLocation ->

        goToLocation(location.latitude, location.longitude, animate = true)

        val (markerIdParams, markerColorParam) = viewModel.markerForLocation(location)
        val markerWrapper = markerIdParams?.let {
            // With no marker options or no map, markerWrapper is null, so no tag is set, yet
            // locationSelected still runs with null.
            googleMap?.addMarker(it)
        }

        markerWrapper?.tag =
                MarkerTag(
                        markerId = location.id,
                        markerType = MarkerTypeEnum.LOCATION,
                        isFavorite = FavoriteButtonEnum.NO_BUTTON,
                        markerColor = markerColorParam
                )

        locationSelected(markerWrapper, id, false)
    }

    private val onCreateViewMessageToast = { message: String ->
        val messageForToast = message
        val context = requireContext()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            com.mapbox.maps.extension.style.sources.a_2.v(context, messageForToast, Toast.LENGTH_LONG, context.mainExecutor)
        }
    }

    private val onCreateViewLoadMarkers = { load: Boolean ->
        if (load) loadMarkers()
    }

    private val onCreateViewNewUserInfo: (Boolean) -> Unit = { isOrAuth: Boolean ->
        if (isOrAuth) {
            showNewUserInfoDialog(onSubmit = onCreateViewNewUserInfoSubmit,
                onDismiss = viewModel::userInfoDismiss
            )
        } else {
            newUserInfoDialog?.dismiss()
        }
    }

    private val onCreateViewNewUserInfoSubmit: (SettingsBody) -> Unit = { newInfo: SettingsBody ->
        changePhoneViewModel.callSettingsApi(settingsBody = newInfo, goToMapFragment = true)
        viewModel.postponeUserInfoPopUp()
        newUserInfoDialog?.dismiss()
    }

    private val onCreateViewReferralPopUp: (Boolean) -> Unit = { show: Boolean ->

        if (show) {
            // The popup is created at most once per fragment, and dismissing it keeps the
            // reference, so a later show request does not open it again.
            if (referralPopUp == null) {
                referralPopUp = showReferralPopUp()
            }
        } else {
            referralPopUp?.dismiss()
        }
    }

    private val onCreateViewUpgradePlan: (Boolean) -> Unit = { isUpgrade: Boolean -> if (isUpgrade) showUpgradePlanPopUp() else upgradePlanDialog?.dismiss() }

    private val onCreateViewNavigateActivity = { intentDir: NavDirections ->
        requireActivity().let { activity ->
            AppContextProvider.findNavController(activity).let { navController ->
                navController.navigate(intentDir)
            }
        }
    }

    private val onCreateViewLoadCustomMarkers = { _: Boolean ->
        viewModel.loadCustomMarkers()
    }

    private val onCreateViewShareChooser = { shareIntent: Intent ->
        startActivity( Intent.createChooser(shareIntent, getString(R.string.intent_chooser_send_to)))
    }

    private val onCreateViewMapboxToast = { show: Boolean ->
        if (show) {
            val message = getString(R.string.mapbox_toast)
            val context = requireContext()
            // The version check only gates the toast; the flag update below runs on every API
            // level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                com.mapbox.maps.extension.style.sources.a_2.v(context, message, Toast.LENGTH_LONG, context.mainExecutor)
            }
            viewModel.showMapBoxToastOnce.i(false)
        }
    }

    private val onCreateViewSnackbar = { _: Unit ->
        activityViewModel.snackbarMessage.i(true)
    }

    private val onCreateViewPhoneNumberDialog: (Boolean) -> Unit = { show: Boolean ->
        if (show) onShowFillPhoneNumberDialog() else phoneNumberDialog?.dismiss()
    }

    private val onCreateViewSelectMarker = { selected: String? ->
        if (!activityViewModel.isMarkerSelected) {
            activityViewModel.isMarkerSelected = true
            viewModel.loadFavoritesInfo {
                viewModel.selectedMarker?.d()
                viewModel.selectFromId(selected!!, null, markerOnlineSelectedId) { location ->
                    onCreateViewFavoriteLocationPicked(selected, location)
                }
            }
        }
    }

    /**
     * Mirrors onCreateViewMarkerLocationPicked except that the tag marks the location as
     * IS_FAVORITE rather than NO_BUTTON.
     */
    private val onCreateViewFavoriteLocationPicked = { id: String, location: MyLocation ->

        goToLocation(location.latitude, location.longitude, animate = true)

        val (markerFavoriteParams, markerColorParam) = viewModel.markerForLocation(location)
        val markerWrapper = markerFavoriteParams?.let {
            googleMap?.addMarker(it)
        }

        markerWrapper?.tag =
                MarkerTag(
                        markerId = location.id,
                        markerType = MarkerTypeEnum.LOCATION,
                        isFavorite = FavoriteButtonEnum.IS_FAVORITE,
                        markerColor = markerColorParam
                )

        locationSelected(markerWrapper, id, false)
    }
}
