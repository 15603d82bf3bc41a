package com.alsatra.wellsitenavigatorusa.presentation.map

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.viewModels
import app.cache.RemoteConfigProvider
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.TileOverlay
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.data.api.location.LocationResultCallback
import com.alsatra.wellsitenavigatorusa.data.entities.navigation.Route
import com.alsatra.wellsitenavigatorusa.data.entities.route.RouteLink
import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate
import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteCategory
import com.alsatra.wellsitenavigatorusa.maps.host.MapsHostLauncher
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.LockLastStopHintDialog
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RouteWaypointsViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.StopType
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.map.SettingsChangeNavToolViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.my_account.SettingsChangeMyAccountViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.AddCustomMarker
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.AddEntrance
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.RouteTrack
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.ShareMarker
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ImageTextItemBinding
import app.databinding.MapBinding
import app.databinding.TextItemBinding
import gmaps.GoogleMapWrapper
import okhttp3.OkHttpClient
import app.recording.prefill.Overview
import app.route.model.DeeplinkSource
import app.route.model.NavigationStop
import java.util.Date
import java.util.HashMap
import javax.inject.Inject

/**
## Map Fragment
The map view with all markers and interactions
 */
@AndroidEntryPoint
@SuppressLint("InvalidWakeLockTag", "StringFormatInvalid", "SetTextI18n")
open class MapFragment : MapFragmentHiltBase(),
    ShareMarker, RouteTrack, AddCustomMarker, AddEntrance {

    /**
     * Companion fields are shared by every instance of this fragment and outlive a single
     * fragment's view and lifecycle.
     */
    companion object {

        private const val LOCATION_MILLI_INTERVAL: Long = 100

        private const val TAG = "MapFragment"

        @JvmField
        var navigationOnGoing: OnNavigationType = OnNavigationType.NONE

        private var currentRoute: Route? = null

        @JvmField
        var currentETA: Date? = null

        private var distanceToDestination: Double = 0.0

        private const val DEFAULT_SENTINEL_TILE_SIZE = 512

        private var showRecordedRoutes: Boolean = false

        private var thirdPartyLink: String? = null

        var showingFavorites: Boolean = false

    }

    lateinit var viewModel: MapViewModel

    private var pushNotificationId: String = ""

    /**
     * Constructed together with the fragment, before any view exists.
     */
    private val lockLastStopHintDialog = LockLastStopHintDialog(this)

    private lateinit var binding: MapBinding

    private val wellButtonNumber = 2
    lateinit var lastLocation: Location

    private var fusedLocationClient: FusedLocationProviderClient? = null

    /** Tiles management */
    private var tileOverlay: TileOverlay? = null

    @Inject
    lateinit var tileOkHttpClient: OkHttpClient

    private var isNewMarkerPending: Boolean = false

    /**
     * Built when the fragment object is constructed, so WellsiteApplication.instance must already
     * be set by then.
     */
    private val sharedPreferences =
        WellsiteApplication.instance.appContext
            .getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)

    /** Debounce map loading */
    private val mapLoadHandler = Handler(Looper.getMainLooper())
    /**
     * The pending runnable is kept so a newer map load request can cancel it within the debounce
     * window.
     */
    private var mapLoadRunnable: Runnable? = null

    private val mapLoadDebounceMs: Long = 300

    private val clustersMap = HashMap<String, Bitmap>()
    private val entranceMap = HashMap<String, Bitmap>()

    private var markerSelectedId: String = ""
    private var markerOnlineSelectedId: String = ""
    private var markerSelectedGates: String = ""

    @JvmField
    var firstSearch = true
    private var leaveCardOpenInNextObserveOfShowingOnlyFavorites = true

    private var goToFirstCenter = false

    /** Entrances */
    private var entranceView: TextItemBinding? = null
    private var addEntranceMarker: Marker? = null

    private var mapFragment: SupportMapFragment? = null
    private var googleMap: GoogleMapWrapper? = null
    private var clusterView: ImageTextItemBinding? = null

    private var activityViewModel: BaseActivityViewModel? = null
    private var settingsViewModel: SettingsChangeNavToolViewModel? = null

    private var dontRemoveHideSelected: Boolean = false

    var firstCenter = LatLng(37.0902405, -95.7128906)

    /** show upgrade plan popUp */
    private var upgradePlanDialog: Dialog? = null

    private var welcomePopUp: Dialog? = null
    private var phoneNumberDialog: Dialog? = null
    private var referralPopUp: Dialog? = null
    private var consentSMSPopUp: Dialog? = null
    private var newUserInfoDialog: Dialog? = null
    private var turnByTurnPopUp: Dialog? = null
    private var confirmDeletePopUpDialog: Dialog? = null

    private val bottomSheetCallback = MapBottomSheetCallback(this)

    var changePhoneViewModel: SettingsChangeMyAccountViewModel? = null

    private val locationCallback: LocationCallback = LocationResultCallback(this, 1)

    private val mapBroadcastReceiver = MapBroadcastReceiver(this)

    @Inject
    lateinit var remoteConfigProvider: RemoteConfigProvider

    private var loadingDialog: Dialog? = null
    /**
     * Created lazily on first access and scoped to this fragment.
     */
    private val routeWaypointsViewModel: RouteWaypointsViewModel by viewModels()
    private var locationRequest: LocationRequest? = null

    /**
     * The raw id is always null here, so the launch relies only on the single given stop and the
     * DYNAMIC category.
     */
    private fun navigateFromMapToMapBoxV2(firstStop: NavigationStop) {
        val rawId: Int? = null

        // Any exception from getting the context or launching is turned into a short toast rather
        // than propagating.
        try {
            val ctx = requireContext()
            MapsHostLauncher.launch(ctx, Overview(rawId, listOf(firstStop), NavigationRouteCategory.DYNAMIC))
        } catch (_: Exception) {
            Toast.makeText(requireContext(), "Error routing to location. Please try again.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Each branch below runs on its own and none returns early, so one link can start more than
     * one launch before the stop list is even read.
     */
    private fun navigateFromMapToMapBoxV2(thirdPartyLink: RouteLink) {
        // Ids that are null, non-numeric or outside the Int range give null here and skip this
        // launch.
        val linkIdInt = thirdPartyLink.id?.toIntOrNull()

        // Link with a numeric id
        if (linkIdInt != null) {
            MapsHostLauncher.launch(
                requireContext(),
                Overview(linkIdInt, null, NavigationRouteCategory.DISPATCHED)
            )
        }

        // Vehicle profile with a negative id
        val vehicleProfile = thirdPartyLink.vehicleProfile
        val vehicleProfileId = vehicleProfile?.id
        if (vehicleProfileId != null && vehicleProfileId < 0) {
            // Only negative profile ids get here, so the launcher always receives a positive id,
            // e.g. -42 becomes 42.
            val vehicleId = -vehicleProfileId
            MapsHostLauncher.launch(
                requireContext(),
                Overview(vehicleId, null, NavigationRouteCategory.DISPATCHED)
            )
        }

        // Drawn segments are not supported
        if (thirdPartyLink.draws.isNotEmpty()) {
            // error() throws IllegalStateException; any id or vehicle-profile launch above has
            // already started by then, and the stop-based launch below is never reached.
            error("drawn segment found.")
        }

        val ctx = requireContext()

        // Always start from explicit START stop
        val startStopRoute = viewModel.getStartRouteData(thirdPartyLink.stops)

        // Null when getStartRouteData finds no start data in the link's stops; the list is then
        // built without a start entry.
        val startStop: NavigationStop? =
            startStopRoute?.let {
                NavigationStop(
                    type = com.alsatra.wellsitenavigatorusa.domain_model.route.StopType.STOP,
                    coordinate = Coordinate(it.lat, it.lng),
                    index = 0,
                    sourceType = DeeplinkSource,
                    name = it.name ?: "Start",
                    id = it.id
                )
            }

        // Map remaining stops in order
        val navigationStops =
            thirdPartyLink
                .stops
                .filter { it.type != StopType.START.stopType }
                .mapIndexed { i, stop ->
                    NavigationStop(
                        type =
                            if (stop.type ==
                                StopType.WAYPOINT.stopType
                            ) {
                                com.alsatra.wellsitenavigatorusa.domain_model.route.StopType.WAYPOINT
                            } else {
                                // After START stops are filtered out, every type other than
                                // WAYPOINT, including unrecognised ones, becomes a STOP.
                                com.alsatra.wellsitenavigatorusa.domain_model.route.StopType.STOP
                            },
                        coordinate = Coordinate(stop.lat, stop.lng),
                        index = i + 1,
                        sourceType = DeeplinkSource,
                        name = stop.name ?: "Stop ${i + 1}",
                        id = stop.id
                    )
                }.let { stopsAfterStart ->
                    // Insert START only if present
                    if (startStop != null) {
                        // The start stop takes index 0 and the rest follow from 1, so stops
                        // [START, WAYPOINT, STOP] become indices 0, 1, 2. Without a start stop the
                        // list begins at index 1.
                        listOf(startStop) + stopsAfterStart
                    } else {
                        stopsAfterStart
                    }
                }

        // Launch navigation
        MapsHostLauncher.launch(ctx, Overview(null, navigationStops, NavigationRouteCategory.DISPATCHED))
    }

}
