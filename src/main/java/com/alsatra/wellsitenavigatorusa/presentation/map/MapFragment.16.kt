package com.alsatra.wellsitenavigatorusa.presentation.map

import android.os.Bundle
import android.os.RemoteException
import android.content.SharedPreferences
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.caverock.androidsvg.F0_2
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.gms.maps.model.n_2
import com.google.gson.Gson
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.common.analytics.AnalyticsTracker
import com.alsatra.wellsitenavigatorusa.common.utils.DeepLinkHelper
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper.Key
import com.alsatra.wellsitenavigatorusa.data.entities.feature.UserFeaturesEnum
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerTag
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerTypeEnum
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.AddCustomMarker
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.AddEntrance
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.RouteTrack
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.ShareMarker
import okhttp3.OkHttpClient
import app.cache.RemoteConfigProvider
import app.databinding.MapBinding
import app.lambdas.DispatchLambda
import kotlinx.coroutines.launch
import v3.GoogleMapWrapper

open class MapFragment : MapFragmentHiltBase(), ShareMarker,
    RouteTrack, AddCustomMarker, AddEntrance {

    private lateinit var mapFragment: SupportMapFragment
    lateinit var viewModel: MapViewModel
    private lateinit var activityViewModel:BaseActivityViewModel
    private lateinit var sharedPreferences: SharedPreferences
    var binding: MapBinding? = null
    private var googleMap: GoogleMapWrapper? = null
    private var fusedLocationClient: FusedLocationProviderClient? = null
    lateinit var tileOkHttpClient : OkHttpClient
    private var tileOverlay: n_2? = null

    lateinit var remoteConfigProvider: RemoteConfigProvider


    /**
     * An empty string means no marker is selected.
     */
    private var markerSelectedId: String = ""
    private var markerOnlineSelectedId: String = ""

    private val locationCallback: LocationCallback = object : LocationCallback() {}

    companion object {
        /**
         * A single static value shared by every MapFragment instance. It outlives any one view, so
         * a recreated view still sees an ongoing navigation.
         */
        @JvmField
        var navigationOnGoing: OnNavigationType = OnNavigationType.NONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkBusiness()
        applyWindowInsetTop(view)
        com.google.android.material.sidesheet.a_2.I(view)
        viewModel.events.observe(viewLifecycleOwner, MapFragmentActionDispatcher(this, 3))

        binding?.let { b ->
            // Setup resume button
            val resumeButton = b.resumeNavigationButton
            val navigationType = navigationOnGoing
            // The resume button shows only while some navigation is ongoing.
            if (navigationType != OnNavigationType.NONE) {
                resumeButton.visibility = View.VISIBLE
                // Show the back-route popup unless it was already shown
                val sharedPreferences = sharedPreferences
                val isDialogDisabled = F0_2.e(
                    Key.SHOWED_DIALOG_BACK_ROUTE,sharedPreferences,false)
                // A missing stored flag counts as not yet shown, so the popup appears.
                if (isDialogDisabled == null || isDialogDisabled == false) {
                    showBackRoutePopUp()
                }
            } else {
                resumeButton.visibility = View.GONE
            }

            viewModel.viewState.observe(viewLifecycleOwner, MapCallbackFunction(3, this,
                b
            ))
        }

        // Initialize bottom sheet modal
        initBottomSheetModal()

        // Set the feature flags for route recording and the route list
        viewModel.recordRoutesEnabled.i(viewModel.isFeatureEnabled(UserFeaturesEnum.RECORD_ROUTES))
        viewModel.routeListEnabled.i(viewModel.isFeatureEnabled(UserFeaturesEnum.ROUTE_LIST_ENABLED))

        lifecycleScope.launch {
            // Collection runs only while the fragment is at least STARTED. It is cancelled on stop
            // and restarted on each start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeResumeButton(this@MapFragment)
            }
        }
        // The layout must hold a SupportMapFragment with this id, or the cast throws.
        mapFragment = childFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment
        mapFragment.getMapAsync { map ->
            onMapReady(this, map)
        }
    }

    override fun onResume() {
        super.onResume()
        // The marker and its tag are read now and passed into the favorites callback, so the
        // callback sees the selection as it was at resume.
        val selectedMarker = viewModel.selectedMarker
        val markerTag = selectedMarker?.tag

        setCardAsHidden()
        viewModel.loadFavoritesInfo(DispatchLambda(this, 16,selectedMarker, markerTag))

        viewModel.showReferralPopUpIfTrialOver()

        activityViewModel.loadMapStyle()
        registerBroadcastReceivers()
        managePushNotification()

        // Favorites are reloaded a second time only when a marker id is selected.
        if(markerSelectedId.isNotEmpty()){
            viewModel.loadFavoritesInfo(AddViewAnnotationAction(this,5))
        }
        viewModel.optionsWhenOpenApp()

    }

    /**
     * Save the selected marker before map.clear() below removes the markers. Reading its tag and
     * position afterwards could fail.
     */
    override fun onStop() {
        // Guarda el estado del marcador seleccionado
        viewModel.selectedMarker?.let { marker ->
            try {
                // A marker whose tag is not a MarkerTag is not saved. return@let only leaves this
                // block, so the map and location cleanup below still runs.
                val tag = marker.tag as? MarkerTag ?: return@let
                viewModel.savedMarkerSelection = SavedMarkerSelection(tag, marker.position, marker.c())
            } catch (e: Exception) {
                androidx.compose.foundation.draganddrop.a_2.Z("saveSelectedMarkerState", e)
            }
        }
        googleMap?.let { map ->
            map.clear()
            tileOverlay?.let { overlay ->
                try {
                    overlay.a.zzi()
                } catch (e: RemoteException) {
                    // Rethrows the checked remote failure as the Maps runtime exception, so it
                    // leaves onStop unchecked.
                    throw RuntimeRemoteException(e)
                }
            }
            // The overlay reference is dropped only when a map exists. With no map, any held
            // overlay is kept.
            tileOverlay = null
        }
        // Updates are removed by callback identity. locationCallback is a single val, so this is
        // the same object every time.
        fusedLocationClient?.removeLocationUpdates(locationCallback)
        super.onStop()
    }

    open fun routeToWell(latLng: LatLng, name: String?) {
            activityViewModel.validateSubscription(MapLatLngAction(this, latLng,name ))
    }

    /**
     * Returns false only when a popup interrupts the send. Any other exception from sendRouteTrack
     * propagates.
     */
    override fun routeTrackCallback(latLng: LatLng):Boolean{
        return try {
            viewModel.sendRouteTrack(latLng.latitude, latLng.longitude)
            true
        }catch (e: MapViewModel.InterruptedByPopUpException){
            androidx.compose.foundation.draganddrop.a_2.Z("RouteTrack", e)
            false
        }
    }
    override fun shareMarkerCallback() {
        val currentMarkerType = viewModel.getSelectedMarkerType()

        when(currentMarkerType){

            MarkerTypeEnum.WELL_ONLINE -> {
                val context = requireContext()
                val currentLayerId = activityViewModel.layerChanges.value
                viewModel.generateCustomMarkerLink(context, currentLayerId, markerOnlineSelectedId, this)
                val selectedMarkerId = viewModel.getSelectedMarkerId()
                AnalyticsTracker.logAnalyticsEvent(
                    eventName = "shared_marker",
                    parameters = mapOf(
                        "marker_id" to (selectedMarkerId ?: ""),
                        "layer_id" to (viewModel.getUserLayer() ?: "none"),
                        "marker_type" to "marker"
                    )
                )
            }
            MarkerTypeEnum.CUSTOM_ONLINE -> {
                val markerName = viewModel.getSelectedMarkerName()
                // Any failure reading the position gives null, which skips the share below.
                val position = try {
                    viewModel.selectedMarker?.position
                } catch (e: Exception) {
                    null
                }
                val markerData = viewModel.selectedMarker?.tag as? MarkerTag
                val markerId = markerData?.markerId
                val customData = viewModel.findCustomMarkerById(markerId)

                // Use the stored custom marker's color, else the color from the marker tag
                val color: String? = customData?.color ?: markerData?.color?.value

                // Without both a name and a position, nothing is shared and no analytics event is
                // logged.
                if (markerName != null && position != null) {
                    val selectedMarkerId = viewModel.getSelectedMarkerId()
                    AnalyticsTracker.trackCustomMarkerShared(selectedMarkerId, viewModel.getUserLayer())
                    Gson()
                    // If neither the stored marker nor the tag has a color, the default favorite
                    // color is used.
                    val color = color ?: FavoriteColors.DEFAULT.value
                    DeepLinkHelper.sharePinLink(
                        name = markerName,
                        latitude = position.latitude,
                        longitude = position.longitude,
                        color = color,
                        context = requireContext(),
                        lifecycleOwner = this
                    )
                }

            }
            else -> {}
        }

    }


}
