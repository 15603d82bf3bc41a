package com.alsatra.wellsitenavigatorusa.presentation.map

import D9.NavigationStopSourceType
import F4.ResultUtils
import T5.BitmapUtils
import Pb.ZoomUtils
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.databinding.MapBinding
import com.caverock.androidsvg.F0_2
import com.google.android.gms.internal.maps.zzc
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerData
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerTag
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerTypeEnum
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RouteWaypointsViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.AddCustomMarker
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.AddEntrance
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.RouteTrack
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.ShareMarker
import com.alsatra.wellsitenavigatorusa.presentation.tabs.Tabs
import dagger.hilt.android.AndroidEntryPoint
import q3.CameraUpdateWrapper
import v3.GoogleMapWrapper

@AndroidEntryPoint
@Suppress("DEPRECATION", "NAME_SHADOWING")
class MapFragment : MapFragmentHiltBase(), ShareMarker, RouteTrack, AddCustomMarker,
    AddEntrance {

    private var binding: MapBinding? = null
    private var googleMap: GoogleMapWrapper? = null

    lateinit var viewModel: MapViewModel

    private var pushNotificationId: String = ""
    private val sharedPreferences: SharedPreferences =
        com.mapbox.maps.extension.style.sources.a_2.b(0, "wellsite_preferences", "getSharedPreferences(...)")
    private val bottomSheetCallback = MapBottomSheetCallback(this)

    private val routeWaypointsViewModel: RouteWaypointsViewModel by activityViewModels()

    companion object {
        var showingFavorites = false
    }

    private fun customPinShared(data: MarkerData) {
        viewModel.addNewCustomMarker(
            CustomMarker(
                data.id, data.lat, data.lng, data.name, data.onlineId,
                color = data.color, order = data.order, mainFolder = data.mainFolder
            ), data.mainFolder, { }
        )
    }

    private fun existPin(data: MarkerData): Boolean {
        // A null marker list counts as no match.
        return viewModel.customMarkers.d()?.any { pin ->
            pin.latitude!!.toDouble() == data.lat && pin.longitude!!.toDouble() == data.lng && pin.name == data.name
        } == true
    }

    private fun getBitmapDescriptor(@DrawableRes id: Int): Bitmap? {
        return try {
            // A null drawable throws here and ends up in the catch, which returns null.
            val drawable: Drawable = ContextCompat.getDrawable(requireContext(), id)!!
            BitmapUtils.drawableToBitmap(drawable)
        } catch (e: Exception) {
            androidx.compose.foundation.draganddrop.a_2.Z("Bitmap", e)
            null
        }
    }

    private fun getBottomSheetState(): Int {
        return try {
            binding?.let { bottomLayout ->
                BottomSheetBehavior.from(bottomLayout.bottomSheet)?.let { behavior ->
                    return behavior.L
                }
            }
            // 5 equals BottomSheetBehavior.STATE_HIDDEN, returned when there is no binding or the
            // lookup fails.
            5
        } catch (e: Exception) {
            androidx.compose.foundation.draganddrop.a_2.Z("BottomSheet", e)
            5
        }
    }

    private fun getTileProvider(): com.google.android.gms.maps.model.o_2 {
        val sourceUrl = remoteConfigProvider.readString(RemoteConfigKey.MAPS_PRODUCTION_SENTINEL_RASTER_SOURCE)
        // A missing or non-positive tile size falls back to 512.
        val tileSize = remoteConfigProvider.readInt(RemoteConfigKey.MAPS_RASTER_SOURCE_TILE_SIZE)
            .takeIf { it > 0 } ?: 512

        return Wellsite_UrlTileProvider(tileOkHttpClient, sourceUrl, tileSize)
    }

    private fun goToLocation(
        lat: Double, lon: Double, zoom: Float = googleMap?.cameraPosition?.zoom ?: 15f, animated: Boolean = false
    ) {
        // Posting runs the camera change on the main thread after the current message, whatever
        // thread the caller is on.
        Handler(Looper.getMainLooper()).post {
            val latLng = LatLng(lat, lon)
            if (animated) {
                googleMap?.let { map ->
                    val cameraUpdate = com.google.firebase.b_2.C(latLng, zoom)
                    try {
                        val delegate = map.delegate
                        val parcel = delegate.zza()
                        zzc.zzg(parcel, cameraUpdate.value as CameraUpdateWrapper)
                        // Transaction 5 animates the camera to the update
                        delegate.zzc(5, parcel)
                    } catch (e: RemoteException) {
                        // RemoteException is checked, so it is rethrown wrapped in an unchecked
                        // exception.
                        throw RuntimeRemoteException(e)
                    }
                }
            } else {
                googleMap?.let { map ->
                    val cameraUpdate = com.google.firebase.b_2.C(latLng, zoom)
                    try {
                        val delegate = map.delegate
                        val parcel = delegate.zza()
                        zzc.zzg(parcel, cameraUpdate.value as CameraUpdateWrapper)
                        // Transaction 4 moves the camera without animation
                        delegate.zzc(4, parcel)
                    } catch (e: RemoteException) {
                        throw RuntimeRemoteException(e)
                    }
                }
            }
        }
    }

    private fun initBottomSheetModal() {
        binding?.let {
            val sheetBehavior = BottomSheetBehavior.from(it.bottomSheet)
            sheetBehavior.G(true)
            sheetBehavior.addBottomSheetCallback(bottomSheetCallback)
        }
    }

    /**
     * A missing preference counts as not a business user.
     */
    private fun isBusiness(): Boolean =
        F0_2.e(PreferenceHelper.Key.USER_IS_BUSINESS, sharedPreferences, false) == true

    private fun isPushNotification(): Boolean {
        val extras = requireActivity().intent.extras
        val notification = extras?.getString("google.message_id", "")
        val oldKey = pushNotificationId
        pushNotificationId = notification ?: ""
        // True only for a non-empty message id that differs from the last one seen, so the same
        // launch intent read again does not fire twice; the stored id is replaced even when the
        // new one is empty.
        return !notification.isNullOrEmpty() && pushNotificationId != oldKey
    }

    private fun isViewLifecycleOwnerAvailable(): Boolean {
        return try {
            // Reading viewLifecycleOwner throws IllegalStateException when the fragment has no
            // view, so the read serves as the check.
            viewLifecycleOwner
            true
        } catch (ex: java.lang.IllegalStateException) {
            false
        }
    }

    private fun loadMarkers() {
        try {
            // showingFavorites lives in the companion object, so it is shared by every MapFragment
            // instance and survives view recreation.
            if (!showingFavorites) {
                // A null visibility value neither loads nor hides nearby markers, but custom
                // markers are still refreshed.
                if (viewModel.nearbyMarkersVisible.d() == true) {
                    val layer = viewModel.getUserLayer()
                    val position = googleMap?.cameraPosition?.target
                    if (position != null) {
                        val zoom = googleMap?.cameraPosition?.let { ZoomUtils.roundZoom(it.zoom) } ?: 15
                        // Individual markers load at rounded zoom 14 or above, or always for the
                        // "FRAC" layer; below that, clusters are requested for the rounded zoom.
                        if ((zoom >= 14) || "FRAC" == layer) viewModel.loadLayerMarkers(position)
                        else viewModel.loadClusters(position, zoom)
                    }
                } else if (viewModel.nearbyMarkersVisible.d() == false) viewModel.hideNearbyMarkers()
                refreshCustomMarkersOnMap()
            }
        } catch (e: Exception) {
            androidx.compose.foundation.draganddrop.a_2.Z("Marker", e)
        }
    }

    private fun locationSelected(
        mark: Marker?, typeLayer: String?, advancedSearch: Boolean = false, directions: Boolean = false,
        simpleMarker: Boolean = true, nextLocation: MyLocation? = null,
        navigationStopSourceType: NavigationStopSourceType? = null
    ) {
        setCardAsHidden()

        // Selection is updated before the null check, so a null marker still clears the current
        // selection.
        viewModel.selectMarker(mark)

        if (mark == null) return

        // Untagged markers get a LOCATION tag that is not a favorite, so the markerId lookup below
        // has a tag to read.
        if ((mark.b() as MarkerTag?) == null) {
            val item = MarkerTag(typeLayer, MarkerTypeEnum.LOCATION, FavoriteButtonEnum.IS_NOT_FAVORITE)

            mark.f(item)
        }

        val markTag = mark.b() as? MarkerTag ?: return
        val markerId = markTag.markerId ?: return

        val markerAddress = mark.c()
        // With no address yet, details are fetched by markerId and the address is built as
        // apiNum//county, e.g. "42-123" and "Kern" give "42-123//Kern".
        if (markerAddress.isNullOrEmpty()) {
            viewModel.selectOnlineFromId(markerId) { info ->
                mark.apply {
                    try {
                        a.zzA(info.name)
                    } catch (e: RemoteException) {
                        throw RuntimeRemoteException(e)
                    }

                    val address = "${info.apiNum}" + "//" + "${info.county}"
                    try {
                        a.zzy(address)
                    } catch (e: RemoteException) {
                        throw RuntimeRemoteException(e)
                    }
                }

                showLocationBottomSheet(
                    mark, typeLayer, advancedSearch, directions, simpleMarker, info,
                    navigationStopSourceType, info.status
                )
            }
        } else showLocationBottomSheet(
            mark, typeLayer, advancedSearch, directions, simpleMarker, nextLocation, navigationStopSourceType
        )
    }

    private fun managePushNotification() {
        if (isPushNotification()) {
            val preferences = com.mapbox.maps.extension.style.sources.a_2.b(
                0, "wellsite_preferences", "getSharedPreferences(...)"
            )
            // The chat tab is opened only for users with the chat feature, defaulting to off.
            if (F0_2.e(PreferenceHelper.Key.USER_HAS_CHAT_FEATURE, preferences, false) == true) {
                ResultUtils.sendBroadcast(
                    requireActivity(),
                    Intent("broadcast_navigate_tab").putExtra("navigate_to_tab", Tabs.CHAT)
                )
            }
        }
    }
}
