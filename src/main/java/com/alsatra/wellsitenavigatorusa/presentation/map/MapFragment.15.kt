package com.alsatra.wellsitenavigatorusa.presentation.map

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import com.google.android.gms.internal.maps.zzc
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.gms.maps.model.TileOverlay
import com.alsatra.wellsitenavigatorusa.common.MarkerType
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker
import com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.NavigationCustomData
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyFakeLocation
import com.alsatra.wellsitenavigatorusa.data.entities.route.RouteLink
import com.alsatra.wellsitenavigatorusa.data.entities.third_party_links.ThirdPartlyLinkData
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.AppPopUps
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.my_account.SettingsChangeMyAccountViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.AddCustomMarker
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.AddEntrance
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.RouteTrack
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.ShareMarker
import app.databinding.MapBinding
import helpers.BroadcastUtils
import maps.GoogleMapWrapper
import navigation.NavigationUtils
import app.route.model.MyPinsSource
import app.route.model.SearchSource

class MapFragment : MapFragmentHiltBase(), ShareMarker, RouteTrack, AddCustomMarker, AddEntrance {

    private var addEntranceMarker: Marker? = null

    private lateinit var activityViewModel: BaseActivityViewModel

    lateinit var viewModel: MapViewModel

    @JvmField
    var firstSearch = false

    private var googleMap: GoogleMapWrapper? = null
    private var tileOverlay: TileOverlay? = null

    private var isNewMarkerPending = false

    lateinit var changePhoneViewModel: SettingsChangeMyAccountViewModel
    private var binding: MapBinding? = null

    private lateinit var sharedPreferences: SharedPreferences

    /**
     * An empty string means no marker is selected.
     */
    private var markerSelectedId: String = ""
    private var markerOnlineSelectedId: String = ""
    private var markerSelectedGates: String = ""

    private lateinit var mapLoadHandler: Handler
    private var mapLoadRunnable: Runnable? = null


    /**
     * This value is shared by all instances and outlives any single fragment.
     */
    companion object {
        @JvmField
        var navigationOnGoing: OnNavigationType = OnNavigationType.NONE

    }

    override fun onDestroy() {
        // Navigation state is copied to savedNavigationState only when the current destination is
        // no longer this fragment.
        val currentFragment = NavigationUtils.findNavController(this).state.currentDestination()
        if (currentFragment?.label != this::class.simpleName) {
            val nav = viewModel.navigationState.d()
            viewModel.savedNavigationState.l(nav)
        }
        viewModel.cameraPosition = googleMap?.getCameraPosition()
        super.onDestroy()
    }

    override fun onDestroyView() {
        googleMap?.apply {
            // The delegate is captured once, before clear(), so every raw call below goes to the
            // same map instance.
            val mapDelegate = delegate
            clear()
            setOnMarkerClickListener(null)
            setOnMapClickListener(null)
            // Remaining callbacks are cleared directly through the map delegate
            try {
                // Each block takes a fresh parcel, writes a null binder into it and sends it with
                // its own transaction code, and the codes must stay exactly as written. A
                // RemoteException is rethrown unchecked, so one failure skips the rest of this
                // teardown, including binding = null.
                val parcel = mapDelegate.zza()
                zzc.zzg(parcel, null)
                mapDelegate.zzc(96, parcel)
            } catch (remoteException: RemoteException) {
                throw RuntimeRemoteException(remoteException)
            }
            try {
                val parcel = mapDelegate.zza()
                zzc.zzg(parcel, null)
                mapDelegate.zzc(98, parcel)
            } catch (remoteException: RemoteException) {
                throw RuntimeRemoteException(remoteException)
            }
            setOnCameraIdleListener(null)
            setOnCameraMoveListener(null)
            setOnCameraMoveStartedListener(null)
            try {
                val parcel = mapDelegate.zza()
                zzc.zzg(parcel, null)
                mapDelegate.zzc(31, parcel)
            } catch (remoteException: RemoteException) {
                throw RuntimeRemoteException(remoteException)
            }
            try {
                val parcel = mapDelegate.zza()
                zzc.zzg(parcel, null)
                mapDelegate.zzc(87, parcel)
            } catch (remoteException: RemoteException) {
                throw RuntimeRemoteException(remoteException)
            }
            try {
                val parcel = mapDelegate.zza()
                zzc.zzg(parcel, null)
                mapDelegate.zzc(85, parcel)
            } catch (remoteException: RemoteException) {
                throw RuntimeRemoteException(remoteException)
            }
            try {
                val parcel = mapDelegate.zza()
                zzc.zzg(parcel, null)
                mapDelegate.zzc(89, parcel)
            } catch (remoteException: RemoteException) {
                throw RuntimeRemoteException(remoteException)
            }
            try {
                val parcel = mapDelegate.zza()
                zzc.zzg(parcel, null)
                mapDelegate.zzc(83, parcel)
            } catch (remoteException: RemoteException) {
                throw RuntimeRemoteException(remoteException)
            }
            try {
                val parcel = mapDelegate.zza()
                zzc.zzg(parcel, null)
                mapDelegate.zzc(32, parcel)
            } catch (remoteException: RemoteException) {
                throw RuntimeRemoteException(remoteException)
            }
            try {
                val parcel = mapDelegate.zza()
                zzc.zzg(parcel, null)
                mapDelegate.zzc(84, parcel)
            } catch (remoteException: RemoteException) {
                throw RuntimeRemoteException(remoteException)
            }
            try {
                val parcel = mapDelegate.zza()
                zzc.zzg(parcel, null)
                mapDelegate.zzc(86, parcel)
            } catch (remoteException: RemoteException) {
                throw RuntimeRemoteException(remoteException)
            }
            try {
                val parcel = mapDelegate.zza()
                zzc.zzg(parcel, null)
                mapDelegate.zzc(37, parcel)
            } catch (remoteException: RemoteException) {
                throw RuntimeRemoteException(remoteException)
            }
            setOnMapLongClickListener(null)
            // The overlay is removed through its delegate before the reference is dropped.
            tileOverlay?.let {
                try {
                    it.a.zzi()
                } catch (remoteException: RemoteException) {
                    throw RuntimeRemoteException(remoteException)
                }
            }
            tileOverlay = null
        }
        // These collections hold state tied to the map being torn down, so they are emptied with
        // it.
        viewModel.selectedMarkers.clear()
        viewModel.hiddenMarkers.clear()
        viewModel.nearbyMarkers.clear()
        viewModel.selectedMarker = null
        googleMap = null
        addEntranceMarker = null
        super.onDestroyView()
        viewModel.markersState.k(viewLifecycleOwner)
        activityViewModel.mapStyle.k(viewLifecycleOwner)
        activityViewModel.syncStatus.k(viewLifecycleOwner)
        activityViewModel.selectedLayerChanges.k(viewLifecycleOwner)
        viewModel.navigationState.k(viewLifecycleOwner)
        viewModel.cardState.k(viewLifecycleOwner)
        viewModel.routeState.k(viewLifecycleOwner)
        viewModel.layersState.k(viewLifecycleOwner)
        viewModel.searchState.k(viewLifecycleOwner)
        changePhoneViewModel.resultLiveData.k(viewLifecycleOwner)
        changePhoneViewModel.errorLiveData.k(viewLifecycleOwner)
        changePhoneViewModel.loadingLiveData.k(viewLifecycleOwner)
        // A pending map-load callback is removed so it cannot run after the map and binding are
        // released.
        mapLoadRunnable?.let { mapLoadHandler.removeCallbacks(it) }
        googleMap?.clear()
        googleMap = null
        binding = null
    }

    override fun onPause() {
        // The receiver is unregistered before super.onPause.
        unregisterReceiver()
        super.onPause()
    }

    override fun onReceiveBundleExtras(extras: Bundle) {
        super.onReceiveBundleExtras(extras)
        // The pending online selection is cancelled first, so an earlier request cannot select a
        // marker after these extras are handled.
        viewModel.selectOnlineJob?.cancel()
        viewModel.pendingSelection = null

        setCardAsHidden()

        viewModel.loadLayer()

        val markerIdOnline = extras["marker_id_online"] as String?
        val markerId = extras["marker_id"] as String?
        val layerId = extras["marker_layer_id"] as String?
        val customMarkerId = extras["custom_marker_id"] as String?
        val customMarkerIdFromChat = extras["custom_marker_id_from_chat"] as String?
        val customMarkerName = extras["custom_marker_name"] as String?
        val customMarkerIdLat = extras["custom_marker_id_lat"] as Double?
        val customMarkerIdLng = extras["custom_marker_id_lng"] as Double?
        val customMarkerIdColor = extras["custom_marker_id_clr"] as String?
        val customMarkerIdFav = extras["custom_marker_fav"] as Boolean?
        val markerShowType = extras["MARKER_SHOW_TYPE"] as Boolean? ?: true
        // The safe cast yields null for a missing or wrong-typed value. The casts above throw on a
        // wrong type instead.
        val markerCardType = extras["marker_card_type"] as? MarkerType?
        viewModel.selectedOnlineMarkerId = markerIdOnline
        markerSelectedId = markerId.orEmpty()
        // Computed before markerOnlineSelectedId is overwritten below. A null online id counts as
        // changed; a previous "A" with a new "A" gives false, a new "B" gives true.
        val isMarkerChanged = markerIdOnline?.equals(markerOnlineSelectedId) != true
        markerOnlineSelectedId = markerIdOnline.orEmpty()
        markerSelectedGates = extras["marker_entrances_list"] as String? ?: ""
        firstSearch = false
        // Only the first matching source is handled. The online id wins over marker_id, then the
        // chat location, then the custom marker id.
        if (markerIdOnline != null) {
            selectLocationMarkerByIdOnline(
                markerIdOnline,
                customMarkerIdFav ?: false,
                markerShowType,
                source = SearchSource
            )
            if (isMarkerChanged) {
                viewModel.clearSelectedMarkers()
            }
        } else if (markerId != null) {
            // The marker is selected only after favorites info has loaded.
            viewModel.loadFavoritesInfo {
                onReceiveBundleExtrasLambda0(
                    extras,
                    this@MapFragment,
                    markerId,
                    layerId,
                    customMarkerIdFav,
                    markerShowType
                )
            }

        } else if (customMarkerIdFromChat != null && customMarkerId == null) {
            viewModel.isChatLocation = true
            viewModel.chatLocationName = customMarkerName
            showLocation(
                customMarkerIdFromChat, LatLng(
                    customMarkerIdLat!!,
                    customMarkerIdLng!!
                ), customMarkerName ?: "", customMarkerIdColor
            )
        } else if (customMarkerId != null) {
            // Set before selection starts, so it is already true while the custom marker is being
            // selected.
            isNewMarkerPending = true
            selectCustomMarkerFromId(
                customMarkerId,
                customMarkerIdLat,
                customMarkerIdLng,
                MyPinsSource
            )
        } else {
            // This shadows the outer customMarkerName with the same key. Lat and lng come from
            // different keys than the branches above and default to 0.0.
            val customMarkerName = extras.getString("custom_marker_name")
            val customMarkerLat = extras.getDouble("custom_marker_lat", 0.0)
            val customMarkerLng = extras.getDouble("custom_marker_lng", 0.0)
            val routeStops = extras["route_stops"] as RouteLink?
            val isThirdPartyShare = extras.getBoolean("is_third_party_share", false)
            // -1 marks a missing id. Any non-negative value, including 0, loads a route.
            val shareRecordRouteId = extras.getInt("share_record_route_id", -1)
            val shareDrawings = extras["share_drawings"] as NavigationCustomData?
            val thirdPartyLinkData =
                extras["third_party_link_data"] as ThirdPartlyLinkData?

            if (isThirdPartyShare) {
                val permissionBroadcast =
                    Intent("BROADCAST_CHECK_LOCATION_PERMISSION")
                activity?.let { BroadcastUtils.sendBroadcast(it, permissionBroadcast) }
                com.bumptech.glide.c_2.P(sharedPreferences, PreferenceHelper.Key.IS_THIRD_PARTY_USER, true)
            }

            // A coordinate of exactly 0.0 counts as absent, so a point on the equator or the prime
            // meridian falls through to the next branches.
            if (customMarkerName != null && customMarkerLat != 0.0 && customMarkerLng != 0.0) {
                val customMarker = CustomMarker(
                    coordinateName = customMarkerName,
                    latitude = customMarkerLat,
                    longitude = customMarkerLng,
                    markerName = customMarkerName,
                    hexColor = null,
                    markerDescription = "",
                    serverId = 0
                )
                activityViewModel.syncStatus.i(customMarker)
                // The map is centred on the shared point at zoom 14.
                goToLocation(customMarkerLat, customMarkerLng, 14f)
            } else if (routeStops != null) {
                navigateFromMapToMapBoxV2(routeStops)
            } else if (shareRecordRouteId >= 0) {
                // During an active navigation the route is loaded only from the popup callback;
                // otherwise it loads at once.
                if (navigationOnGoing != OnNavigationType.NONE) {
                    AppPopUps.showNavigatingPopup(
                        requireContext(),
                        {
                            onReceiveBundleExtrasLambda1(
                                this@MapFragment,
                                shareRecordRouteId,
                                isThirdPartyShare,
                                thirdPartyLinkData
                            )
                        }
                    )
                } else {
                    viewModel.loadRoute(
                        shareRecordRouteId, isShared = isThirdPartyShare,
                        data = thirdPartyLinkData
                    )
                }
            } else if (shareDrawings != null) {
                viewModel.requestCustomRoute(
                    shareDrawings, isShared = isThirdPartyShare,
                    data = thirdPartyLinkData
                )
            } else {
                // The fallback expects marker_lat, marker_lng and marker_name to be present; a
                // missing or null value makes these casts throw.
                val lat = extras["marker_lat"] as Double
                val lng = extras["marker_lng"] as Double
                val name = extras["marker_name"] as String
                val desc = extras["marker_desc"] as String?
                selectLocationMarkerFromMoreSearch(
                    MyFakeLocation(
                        id = null,
                        lat = lat,
                        lng = lng,
                        name = name,
                        desc = desc,
                        markerCardType
                    )
                )
            }

        }
        // This is checked after every branch, whichever one ran.
        val showReviewPopup = extras["show_review_popup"] as Boolean?
        if (showReviewPopup == true) activityViewModel.routeSummaries.i(true)
    }

}
