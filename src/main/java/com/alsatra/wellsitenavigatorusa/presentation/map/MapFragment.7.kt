package com.alsatra.wellsitenavigatorusa.presentation.map

import android.app.AlertDialog
import android.app.Dialog
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.TileOverlay
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerTag
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerTypeEnum
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.my_account.SettingsChangeMyAccountViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.AddCustomMarker
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.AddEntrance
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.RouteTrack
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.ShareMarker
import compat.ReceiverCompat
import app.databinding.MapBinding
import app.databinding.TextPairBinding
import app.databinding.WellsiteFieldBinding
import maps.GoogleMapWrapper
import navhost.NavHostLookup
import navigation.NavigationDirections
import java.math.BigDecimal
import java.math.RoundingMode

open class MapFragment : MapFragmentHiltBase(), ShareMarker,
    RouteTrack, AddCustomMarker, AddEntrance {

    lateinit var viewModel: MapViewModel

    lateinit var changePhoneViewModel: SettingsChangeMyAccountViewModel

    private var markerOnlineSelectedId: String = ""

    private val mapBroadcastReceiver = MapBroadcastReceiver()

    private var googleMap: GoogleMapWrapper? = null
    private var tileOverlay: TileOverlay? = null
    private var addEntranceMarker: Marker? = null
    private var phoneNumberDialog: Dialog? = null
    private var confirmDeletePopUpDialog: Dialog? = null

    /**
     * Safe to call repeatedly. The second call finds null and does nothing.
     */
    private fun removeTileOverlay() {
        tileOverlay?.remove()
        tileOverlay = null
    }

    private fun onShowConfirmDeletePopUpDialog(
        id: String,
        customMarkerId: Int?,
        applyPinkMarkers: () -> Unit,
    ) {
        val binding =
            TextPairBinding.inflate(LayoutInflater.from(requireContext()))

        binding.secondText.setOnClickListener {
            onDismissConfirmDeletePopUpDialog()
        }

        binding.firstText.setOnClickListener {
            viewModel.deleteCustomMarker(id, customMarkerId, applyPinkMarkers)
            onDismissConfirmDeletePopUpDialog()
        }

        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.setView(binding.root)
        // Not cancelable, so only the two texts close the dialog. The delete is requested before
        // dismissing.
        dialogBuilder.setCancelable(false)
        confirmDeletePopUpDialog = dialogBuilder.create()
        confirmDeletePopUpDialog?.show()
    }

    private fun onShowFillPhoneNumberDialog() {
        val binding = WellsiteFieldBinding.inflate(LayoutInflater.from(requireContext()))
        phoneNumberDialog = Dialog(requireContext()).apply {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setContentView(binding.root)
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Only the three buttons close the dialog. Each updates the view model before
            // dismissing.
            setCancelable(false)

            binding.fieldEdit.addEditTextWatcher(object :
                TextWatcherCallback {
                override fun afterTextChanged(s: String) {
                }

                override fun onTextChange(s: String) {
                    // Submit is enabled only for non-blank input.
                    binding.fieldSubmitBtn.isEnabled = s.isNotBlank()
                }
            })

            binding.fieldSubmitBtn.setOnClickListener {
                val phoneNumber = binding.fieldEdit.text.toString()
                // The prompt flag is cleared before submitting, whatever the submit result.
                viewModel.isPhoneNumberPrompt.value = false
                changePhoneViewModel.submit(phoneNumber)
                phoneNumberDialog?.dismiss()
            }

            binding.fieldLaterBtn.setOnClickListener {
                viewModel.delayPhoneNumberVerification()
                phoneNumberDialog?.dismiss()
            }

            binding.fieldPostponeBtn.setOnClickListener {
                viewModel.canceledPhoneNumberVerification()
                phoneNumberDialog?.dismiss()
            }
        }

        phoneNumberDialog?.show()
    }

    private fun registerBroadcastReceivers() {
        val intentFilter = IntentFilter().apply {
            addAction("BROADCAST_LOCATION_PERMISSION_GRANTED")
            addAction("BROADCAST_PIN_ADD_TO_MY_PINS")
            addAction("BROADCAST_CUSTOM_PIN_ADDED")
        }

        ReceiverCompat
            .registerReceiver(
                requireContext(),
                mapBroadcastReceiver,
                intentFilter,
                // receiver is not exported to other apps
                4
            )
    }

    private fun refreshCustomMarkersOnMap() {
        // With no value yet, nothing is removed and existing nearby markers stay on the map.
        val customPins = viewModel.customMarkersLiveData.value ?: return

        // Every nearby marker is removed before re-adding, so pins outside the new bounds
        // disappear.
        viewModel.nearbyMarkers.run {
            forEach(Marker::remove)
            clear()
        }

        val currentBounds = googleMap?.projection()?.visibleRegion()?.latLngBounds

        // Without a projection, all custom pins are added, not just the visible ones.
        val pinsToShow = if (currentBounds != null) {
            customPins.filter { pin ->
                val location = LatLng(pin.latitude, pin.longitude)
                currentBounds.contains(location)
            }
        } else {
            customPins
        }

        pinsToShow.forEach { pin ->
            addCustomMarker(pin)
        }
    }

    private companion object {

        /**
         * These helpers take the fragment explicitly rather than capturing it.
         */
        private fun onNavigationDirections(
            fragment: MapFragment,
            directions: NavigationDirections?,
        ) {
            val navController = NavHostLookup.findNavController(fragment)
            if (directions != null) {
                // Navigates only while the current destination is this fragment. Otherwise the
                // directions stay posted and are left for a later emission. After navigating, they
                // are cleared so that re-observing does not navigate twice.
                if (navController.state.currentDestination()?.label == MapFragment::class.simpleName) {
                    navController.navigate(directions)
                    fragment.viewModel.navigationDirections.postValue(null)
                }
            }
        }

        private fun selectFromOnline(fragment: MapFragment) {
            // Throws if pendingMarkerId is null, so callers must set it before the back arrow can
            // fire.
            val fragmentLocationId = fragment.viewModel.pendingMarkerId!!

            // Cleared before the lookup starts, so it is false even if onLocationLoaded is never
            // called.
            fragment.viewModel.isPendingSelection.value = false
            fragment.viewModel.selectFromId(
                fragmentLocationId,
                null,
                fragment.markerOnlineSelectedId,
                onLocationLoaded = { onOnlineLocationLoaded(fragment, fragmentLocationId, it) }
            )
        }

        private fun onOnlineLocationLoaded(
            fragment: MapFragment,
            locationId: String,
            location: MyLocation,
        ) {
            fragment.goToLocation(location.latitude, location.longitude, withPadding = true)

            val markerData = fragment.viewModel.locationMarkerOptions(location)
            val markerOptions = markerData.first
            // The marker is null when there are no options or no map. The tag is then skipped, but
            // locationSelected still runs with a null marker.
            val marker = if (markerOptions != null) fragment.googleMap?.addMarker(markerOptions) else null

            marker?.tag = MarkerTag(
                location.id,
                MarkerTypeEnum.LOCATION,
                FavoriteButtonEnum.NO_BUTTON,
                favoriteColors = markerData.second
            )

            fragment.locationSelected(marker, locationId, false)
        }

        private fun onMapPickerToggled(
            fragment: MapFragment,
            wellCardBinding: MapBinding,
            isMapEntrance: Boolean,
        ) {
            with(fragment) {
                with(wellCardBinding) {
                    // Leaving entrance mode restores pins and the normal controls, then returns
                    // early. The rest runs only when entering.
                    if (!isMapEntrance) {
                        addEntranceMarker?.remove()
                        viewModel.restorePins()

                        bannerTextLat.visibility = View.GONE
                        bannerTextLon.visibility = View.GONE
                        wellCardMarkerEntranceButtonsLinear.visibility = View.GONE

                        mapSettingsCoordinateLinearLayout.visibility = View.VISIBLE
                        mapSettingsHotspotLinearLayout.visibility = View.VISIBLE
                        mapSettingsTilesLinearLayout.visibility = View.VISIBLE
                        mapSettingsWellListLinearLayout.visibility = View.VISIBLE
                        mapSettingsFavoritesListLinearLayout.visibility = View.VISIBLE
                        return
                    }

                    viewModel.clearPins()

                    bannerBackArrow.setBackArrow {
                        selectFromOnline(fragment)
                    }

                    val cameraPosition = googleMap?.cameraPosition()
                    val latLang = cameraPosition?.target
                    // With no map or camera target, both coordinates fall back to 0.0. The banner
                    // then shows zeros and the entrance marker is placed at 0,0.
                    val lat = latLang?.latitude ?: 0.0
                    val lng = latLang?.longitude ?: 0.0

                    // BigDecimal(double) takes the exact binary value, then rounds half-even to
                    // six decimals, e.g. 29.7604267 becomes "29.760427". toPlainString keeps a
                    // zero as "0.000000" rather than "0E-6".
                    bannerTextLat.text =
                        "Lat: ${BigDecimal(lat).setScale(6, RoundingMode.HALF_EVEN).toPlainString()}"
                    bannerTextLon.text =
                        "Long: ${BigDecimal(lng).setScale(6, RoundingMode.HALF_EVEN).toPlainString()}"

                    bannerTextLat.visibility = View.VISIBLE
                    bannerTextLon.visibility = View.VISIBLE
                    wellCardMarkerEntranceButtonsLinear.visibility = View.VISIBLE

                    // INVISIBLE rather than GONE keeps the settings rows' space, so the layout
                    // does not shift. The exit branch restores them to VISIBLE.
                    mapSettingsCoordinateLinearLayout.visibility = View.INVISIBLE
                    mapSettingsHotspotLinearLayout.visibility = View.INVISIBLE
                    mapSettingsTilesLinearLayout.visibility = View.INVISIBLE
                    mapSettingsWellListLinearLayout.visibility = View.INVISIBLE
                    mapSettingsFavoritesListLinearLayout.visibility = View.INVISIBLE

                    val markerOptions = MarkerOptions()
                        .position(
                            LatLng(
                                lat,
                                lng,
                            )
                        )
                        .icon(viewModel.addEntranceIcon)

                    // Drops any earlier entrance marker so repeated toggles never leave more than
                    // one on the map.
                    addEntranceMarker?.remove()
                    addEntranceMarker =
                        googleMap?.addMarker(markerOptions)

                    addEntranceMarker?.tag = MarkerTag(
                        null,
                        MarkerTypeEnum.ADD_ENTRANCE,
                        FavoriteButtonEnum.NO_BUTTON
                    )

                    wellCardEntranceButtonContainer.setOnClickListener {
                        // lat and lng are captured when the picker opens. The entrance is added
                        // there, not at wherever the camera has moved since.
                        viewModel.addEntranceAt(lat, lng)
                    }
                }
            }
        }

        private fun onMapReady(
            fragment: MapFragment,
            googleMap: GoogleMapWrapper,
        ) {
            fragment.onMapReady(googleMap)
        }
    }
}
