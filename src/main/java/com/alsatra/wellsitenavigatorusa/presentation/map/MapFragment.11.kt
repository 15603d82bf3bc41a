package com.alsatra.wellsitenavigatorusa.presentation.map

import android.Manifest
import android.app.Dialog
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.RemoteException
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.c_2
import com.caverock.androidsvg.F0_2
import com.google.android.gms.internal.maps.zzc
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.b_2
import com.mapbox.maps.extension.style.sources.a_2
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerTag
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerTypeEnum
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.AddCustomMarker
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.AddEntrance
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.RouteTrack
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.ShareMarker
import databinding.DialogLayoutBinding
import app.databinding.MapBinding
import io.sentry.android.core.B_2
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import maps.GoogleMapWrapper
import app.route.model.NavigationStopSourceType
import tooltip.TooltipBuilder

open class MapFragment : MapFragmentHiltBase(),
    ShareMarker,
    RouteTrack,
    AddCustomMarker,
    AddEntrance {
    private lateinit var activityViewModel: BaseActivityViewModel
    private var binding: MapBinding? = null
    private var googleMap: GoogleMapWrapper? = null
    lateinit var viewModel: MapViewModel
    private lateinit var sharedPreferences: SharedPreferences
    private var markerOnlineSelectedId: String = ""

    private fun showBackRoutePopUp() {
        val tooltipBuilder = TooltipBuilder(requireContext())
        tooltipBuilder.anchorView = binding?.backRouteButton
        tooltipBuilder.setContentLayout(2131624205)
        tooltipBuilder.focusable = false
        tooltipBuilder.gravity = Gravity.START
        tooltipBuilder.animated = true
        tooltipBuilder.textColor = resources.getColor(R.color.blue_check)
        tooltipBuilder.dismissOnOutsideTouch = false
        tooltipBuilder.build().show()
        c_2.P(sharedPreferences, PreferenceHelper.Key.SHOWED_DIALOG_BACK_ROUTE, true)
    }

    private fun showConsentSMSPopUp(): Dialog {
        val view = LayoutInflater.from(requireContext()).inflate(2131624213, null, false)
        // Id of the first required child view that is missing from the layout
        var missingId = 2131428561
        if (ViewBindings.findChildViewById<ImageView>(view, 2131428561) != null) {
            missingId = 2131428562
            val declineButton = ViewBindings.findChildViewById<TextView>(view, 2131428562)
            if (declineButton != null) {
                missingId = 2131428563
                val acceptButton = ViewBindings.findChildViewById<TextView>(view, 2131428563)
                if (acceptButton != null) {
                    missingId = 2131428564
                    if (ViewBindings.findChildViewById<ImageView>(view, 2131428564) != null) {
                        missingId = 2131428565
                        if (ViewBindings.findChildViewById<TextView>(view, 2131428565) != null) {
                            missingId = 2131428566
                            if (ViewBindings.findChildViewById<TextView>(view, 2131428566) != null) {
                                val layout = view as ConstraintLayout
                                DialogLayoutBinding(layout, declineButton, acceptButton, 7)
                                val dialog = Dialog(requireContext())
                                // requestFeature must run before setContentView. Android rejects
                                // feature requests once content has been added.
                                dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
                                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                dialog.setContentView(layout)
                                dialog.window?.setLayout(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                // Back presses and outside touches cannot close the dialog. It
                                // closes only through accept or decline, and each stores the
                                // choice before dismissing.
                                dialog.setCancelable(false)
                                acceptButton.setOnClickListener {
                                    showConsentAcceptAction(this, dialog)
                                }
                                declineButton.setOnClickListener {
                                    showConsentDeclineAction(this, dialog)
                                }
                                dialog.show()
                                return dialog
                            }
                        }
                    }
                }
            }
        }
        // Reaching here means one required child was absent, and missingId holds its id.
        // getResourceName turns that id into a readable name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun showDownloadingToast(){
        val downloadingDataAlert = LayoutInflater.from(context).inflate(R.layout.download_data_alert_layout,null)
        val myToast = Toast(context)
        // Places the toast at the bottom edge, offset 220 pixels upward.
        myToast.setGravity(Gravity.BOTTOM, 0, 220)
        myToast.duration = Toast.LENGTH_LONG
        myToast.view = downloadingDataAlert
        myToast.show()
    }

    private fun showJobsTooltip() {
        val application = WellsiteApplication.instance
        val defaultPreferences =
            a_2.b(0, "wellsite_persistent_preferences", "getSharedPreferences(...)")

        val tooltipBuilder = TooltipBuilder(requireContext())
        binding?.mapToolbar?.binding?.let {
            tooltipBuilder.anchorView = it.jobsButton
        }
        tooltipBuilder.setContentLayout(2131624219)
        tooltipBuilder.focusable = false
        tooltipBuilder.gravity = Gravity.END
        tooltipBuilder.animated = true
        tooltipBuilder.textColor = resources.getColor(R.color.blue_check)
        tooltipBuilder.dismissOnOutsideTouch = false
        tooltipBuilder.build().show()
        c_2.P(defaultPreferences, PreferenceHelper.Key.PERSISTENT_FIRST_OPEN, false)
    }

    private fun setPinnedImage(showPinned: Boolean) {
        val pinnedImage = getBitmapDescriptor(R.drawable.ic_pinned_icon)
        val unpinnedImage = getBitmapDescriptor(R.drawable.ic_unpinned_icon)
        binding?.cardBottomSheet?.pinnedIcon?.setImageBitmap(
            if (showPinned) {
                pinnedImage
            } else unpinnedImage
        )
    }

    private fun showLocation(
        locationName: String,
        latLng: LatLng,
        width: String?,
        wellsiteId: String? = null
    ) {
        var wrapper: Marker? = null
        // locationName must parse as an Int, or toInt throws NumberFormatException here and again
        // below. The parsed number serves as the marker id.
        val options = viewModel.markerOptionsForCustomMarker(
            CustomMarker(
                locationName,
                latLng.latitude,
                latLng.longitude,
                width,
                locationName.toInt(),
                null,
                null,
                wellsiteId ?: "",
                0
            )
        )
        // When no options are produced, wrapper stays null and the tag is skipped.
        // customMarkerSelected still receives null, and the camera still moves to zoom 14.
        if (options != null) {
            wrapper = googleMap?.addMarker(options)
        }
        wrapper?.tag = MarkerTag(
            locationName,
            MarkerTypeEnum.CUSTOM_MARKER,
            FavoriteButtonEnum.NO_BUTTON,
            locationName.toInt()
        )
        customMarkerSelected(
            wrapper,
            locationName,
            locationName.toInt()
        )
        goToLocation(latLng.latitude, latLng.longitude, 14f)
    }

    private fun showLocationBottomSheet(
        marker: Marker,
        locationName: String?,
        isWellWithoutDetails: Boolean,
        isEntrance: Boolean,
        isAddCustomMarkerAllowed: Boolean,
        wellsiteApiLocation: MyLocation?,
        addEntranceStopSource: NavigationStopSourceType?,
        onlineId: String?
    ) {
        // Returns without showing anything when the tag is not a MarkerTag or has no markerId.
        val markerTag = marker.tag as? MarkerTag
        if (markerTag != null) {
            val markerId = markerTag.markerId
            if (markerId != null) {
                // A RemoteException from the marker call is rethrown unchecked rather than
                // handled.
                val markerText = try {
                    marker.a.zzl()
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                // The marker text is split on "//" into parts for the callback. This is null when
                // the text is null.
                val markerTextParts = markerText?.split("//")
                viewModel.markerIsFavorite(
                    markerId,
                    activityViewModel.layerChanges.value,
                    markerOnlineSelectedId
                ) { isFavorite, wellSite, hasOwner, onlineIdResult ->
                    onLocationBottomSheetResult(
                        this,
                        marker,
                        markerTextParts,
                        locationName,
                        isWellWithoutDetails,
                        onlineId,
                        wellsiteApiLocation,
                        addEntranceStopSource,
                        isEntrance,
                        isAddCustomMarkerAllowed,
                        isFavorite,
                        wellSite,
                        hasOwner,
                        onlineIdResult
                    )
                }
            }
        }
    }

    private fun setUpLocationPermission() {
        // Location is enabled only when fine location is already granted. This method never asks
        // for the permission.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            setLocationEnabled()
        }
    }

    private fun shouldShowDownloadBanner(): Boolean {
        val appearanceCount =
            b_2.v().d("download_data_banner_session_to_appear").toInt()
        val key = PreferenceHelper.Key.SESSIONS_SINCE_DOWNLOAD_BANNER_WAS_SHOWN
        // Reads the stored preference according to its value type
        val preferenceClass: KClass<*> = Int::class
        // preferenceClass is fixed to Int::class, so only the Int branch runs.
        val counter: Int? = when (preferenceClass) {
            String::class -> sharedPreferences.getString(key.key, null) as Int?
            Int::class -> F0_2.g(key, sharedPreferences, 1)
            Boolean::class -> sharedPreferences.getBoolean(key.key, false) as Int?
            Float::class -> sharedPreferences.getFloat(key.key, -1.0f) as Int?
            Long::class -> sharedPreferences.getLong(key.key, -1L) as Int?
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
        // The banner is due once the stored counter reaches the configured count. A missing
        // counter counts as 1. With a count of 3, a counter of 2 gives false and a counter of 3
        // gives true.
        return (appearanceCount <= (counter ?: 1))
    }

    private fun onCameraIdleAction(hasFinishedLoading: Boolean) {
        // A finished load always hides progress. Otherwise progress shows only when the banner is
        // due, and that path also clears isFirstLaunch.
        if (!hasFinishedLoading) {
            if (shouldShowDownloadBanner()) {
                activityViewModel.progressVisible.i(true)
                activityViewModel.isFirstLaunch = false
            } else {
                activityViewModel.hideProgress()
            }
        } else {
            activityViewModel.hideProgress()
        }
    }

    companion object {

        private fun onMarkerClickAction(mapFragment: MapFragment, marker: Marker): Boolean {
            // Falls back to zoom 15 when there is no map or camera position. A float zoom such as
            // 12.6 rounds to 13.
            val zoom = mapFragment.googleMap?.getCameraPosition()?.zoom?.roundToInt() ?: 15
            // Clicks on markers without a MarkerTag return false, so the click is reported as not
            // consumed. Every tagged type, including the no-op ADD_CUSTOM_MARKER, returns true.
            val markerTag = marker.tag as? MarkerTag ?: return false
            when (markerTag.markerTagEnum) {
                MarkerTypeEnum.ADD_CUSTOM_MARKER -> {}
                MarkerTypeEnum.LOCATION -> mapFragment.locationSelected(
                    marker,
                    markerTag.markerId
                )
                MarkerTypeEnum.CUSTOM_MARKER -> mapFragment.customMarkerSelected(
                    marker,
                    markerTag.markerId,
                    markerTag.onlineId,
                    locationSearch = mapFragment.viewModel.findCustomMarkerById(markerTag.markerId)
                )
                else -> {
                    // For untagged marker types, the camera centres on the marker, using the zoom
                    // settings for the current rounded zoom.
                    val latitude = marker.position.latitude
                    val longitude = marker.position.longitude

                    val mapZoomSettings = mapFragment.viewModel.getMapZoomSettings(zoom)
                    mapFragment.goToLocation(latitude, longitude, mapZoomSettings, true)
                }
            }
            return true
        }

        private fun onMapStyleChanged(
            mapFragment: MapFragment,
            mapStyleId: Int?
        ) {
            // Ids 1, 2 and 4 get fixed map types. Only hybrid (2) adds the tile overlay and skips
            // resetMap. Every other branch resets the map and removes the overlay.
            when (mapStyleId) {
                1 -> {
                    mapFragment.googleMap?.setMapType(GoogleMap.MAP_TYPE_NORMAL)

                    val key = PreferenceHelper.Key.USER_DARK_MODE
                    // Reads the stored preference according to its value type
                    val preferenceClass: KClass<*> = Boolean::class
                    val isDarkMode: Boolean? = when (preferenceClass) {
                        String::class -> mapFragment.sharedPreferences.getString(key.key, null) as Boolean?
                        Int::class -> F0_2.g(key, mapFragment.sharedPreferences, -1) as Boolean?
                        Boolean::class -> F0_2.e(key, mapFragment.sharedPreferences, false)
                        Float::class -> F0_2.f(key, mapFragment.sharedPreferences, -1.0f) as Boolean?
                        Long::class -> F0_2.h(key, mapFragment.sharedPreferences, -1L) as Boolean?
                        else -> throw UnsupportedOperationException("Not yet implemented")
                    }
                    // The dark style is applied only when the stored flag is true. A missing value
                    // reads as the default false.
                    if (isDarkMode == true) {
                        var isStyleLoaded = false
                        mapFragment.googleMap?.let { map ->
                            val options = MapStyleOptions.loadRawResourceStyle(
                                mapFragment.requireActivity(),
                                R.raw.map_dark_theme
                            )
                            // Applies the style through the map delegate
                            try {
                                val delegate = map.delegate
                                val data = delegate.zza()
                                zzc.zze(data, options)
                                val reply = delegate.zzJ(91, data)
                                isStyleLoaded = zzc.zzh(reply)
                                // The reply is recycled only after its result has been read. A
                                // RemoteException is rethrown as the unchecked
                                // RuntimeRemoteException, so callers need no checked handling.
                                reply.recycle()
                            } catch (e: RemoteException) {
                                throw RuntimeRemoteException(e)
                            }
                        }

                        // isStyleLoaded also stays false when googleMap is null, so this failure
                        // is logged even when no style was attempted.
                        if (!isStyleLoaded) {
                            B_2.c("MapFragment", "Style parsing failed.")
                        }
                    }

                    mapFragment.googleMap?.resetMap()
                    mapFragment.removeTileOverlay()
                }
                2 -> {
                    mapFragment.googleMap?.setMapType(GoogleMap.MAP_TYPE_HYBRID)
                    mapFragment.addTileOverlay()
                }
                4 -> {
                    mapFragment.googleMap?.setMapType(GoogleMap.MAP_TYPE_SATELLITE)

                    mapFragment.googleMap?.resetMap()
                    mapFragment.removeTileOverlay()
                }
                else -> {
                    // A null style id reaches this branch, and the non-null assertion then throws
                    // NullPointerException. Any other id goes to setMapType unchecked.
                    mapFragment.googleMap?.setMapType(mapStyleId!!)

                    mapFragment.googleMap?.resetMap()
                    mapFragment.removeTileOverlay()
                }
            }
        }

        private fun onMapClickAction(mapFragment: MapFragment, it: LatLng) {
            // A null cardHidden counts as visible. An expanded card collapses, a collapsed card
            // hides, and any other state refreshes the selected marker at the current zoom.
            if (mapFragment.viewModel.cardHidden.value != true) {
                when (mapFragment.getBottomSheetState()) {
                    BottomSheetBehavior.STATE_EXPANDED -> mapFragment.setCardAsCollapsed()
                    BottomSheetBehavior.STATE_COLLAPSED -> mapFragment.setCardAsHidden()
                    else -> {
                        mapFragment.viewModel.updateSelectedMarker(
                            mapFragment.googleMap?.getCameraPosition()?.zoom?.roundToInt(),
                            false,
                            mapFragment.markerOnlineSelectedId
                        )
                    }
                }
            }

            // The layer check runs on every map click, whether or not the card was visible.
            mapFragment.activityViewModel.checkLayerDownloaded { isDownloaded ->
                mapFragment.onCameraIdleAction(isDownloaded)
            }
        }

        private fun onMapSingleTapAction(mapFragment: MapFragment, it: LatLng){
            // Taps change nothing while the card is hidden.
            if (mapFragment.viewModel.cardHidden.value != true) {
                mapFragment.setCardAsHidden()
                mapFragment.selectLatLngMarker(it)
            }
        }

        private fun onMapLongClickAction(
            mapFragment: MapFragment,
            latitude: Double,
            longitude: Double,
            mapFragmentView: View
        ) {
            val mapViewModel = mapFragment.viewModel
            // Long presses are ignored when no marker is selected. The id is read again below, so
            // the callback gets its string form.
            if (mapViewModel.getSelectedMarkerId() == null) return

            mapViewModel.markerIsFavorite(
                mapViewModel.getSelectedMarkerId().toString(),
                null,
                null,
                LongClickMarkerCallback(latitude, longitude, mapViewModel)
            )
        }

        /**
         * The consent choice is saved before the dialog is dismissed.
         */
        private fun showConsentAcceptAction(mapFragment: MapFragment, dialog: Dialog) {
            mapFragment.viewModel.saveMessageConsent(true)
            dialog.dismiss()
        }
        private fun showConsentDeclineAction(mapFragment: MapFragment, dialog: Dialog) {
            mapFragment.viewModel.saveMessageConsent(false)
            dialog.dismiss()
        }
   }
}
