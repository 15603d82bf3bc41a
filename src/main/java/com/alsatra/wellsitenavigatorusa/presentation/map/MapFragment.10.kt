package com.alsatra.wellsitenavigatorusa.presentation.map

import adapter.EntranceRouteHandler
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.compose.foundation.draganddrop.a_2
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.alsatra.wellsitenavigatorusa.common.MarkerType
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerTag
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerTypeEnum
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation
import com.alsatra.wellsitenavigatorusa.maps.host.MapsHostLauncher
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.AddCustomMarker
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.AddEntrance
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.RouteTrack
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.ShareMarker
import app.databinding.MapBinding
import io.sentry.android.core.B_2
import kotlin.jvm.internal.Ref
import app.route.model.NavigationStopSourceType
import routes.RouteArgs
import routes.RouteConfig
import stops.RouteStop
import java.math.BigDecimal
import java.math.RoundingMode

open class MapFragment : BaseAccessFragment(),
    ShareMarker, RouteTrack, AddCustomMarker, AddEntrance {

    private lateinit var activityViewModel: BaseActivityViewModel

    /**
     * Every use here goes through ?. or let, so the code does nothing when the binding is null.
     */
    private var binding: MapBinding? = null

    private var mapLoadRunnable: Runnable? = null

    private var addEntranceMarker: Marker? = null

    private val mapLoadHandler = Handler(Looper.getMainLooper())

    /**
     * Delay before a scheduled marker load runs; scheduleMarkerLoad restarts this wait on every
     * camera event it handles.
     */
    private val mapLoadDebounceMs = if (DevFlags.IS_FULL)
        DevFlags.MARKER_LOAD_DEBOUNCE_FREE_MS
    else
        DevFlags.MARKER_LOAD_DEBOUNCE_FREE_MS

    /**
     * Sent to updatePinnedMarker as the marker being pinned or unpinned; it stays empty until some
     * other code assigns it.
     */
    private var markerOnlineSelectedId: String = ""

    private val locationCallback: LocationCallback = object : LocationCallback() {}
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var locationRequest: LocationRequest

    /**
     * The reselect helpers set this to true right before they reopen a marker's card.
     */
    private var dontRemoveHideSelected = false

    private var googleMap: GoogleMap? = null

    lateinit var viewModel: MapViewModel

    /**
     * Turns on the my-location layer without its default button and requests location updates at
     * 100 ms intervals. Any exception is logged and swallowed, so the steps after the one that
     * threw are skipped.
     */
    internal fun setLocationEnabled() {
        try {
            googleMap?.setMyLocationEnabled(true)
            googleMap?.uiSettings?.setMyLocationButtonEnabled(false)
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
            locationRequest = LocationRequest().apply {
                setInterval(100.toLong())
            }
            locationRequest.setFastestInterval(100.toLong())
            locationRequest.setPriority(100)
            // A thread without a Looper gets null here; updates are then not requested and only a
            // log entry is written.
            val looper = Looper.myLooper()
            if (looper != null) {
                val updatesTask =
                    fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, looper)
                if (updatesTask == null) {
                    B_2.c("MapFragment", "Failed to request location updates: No Looper available.")
                }
            } else {
                B_2.c("MapFragment", "Failed to request location updates: No Looper available.")
            }
            googleMap?.m { myLocation -> goToMyLocation(this, myLocation) }
            googleMap?.setOnMapLoadedCallback { showActivityIfAdded(this) }
        } catch (e: Exception) {
            a_2.Z("Location", e)
        }
    }

    /**
     * Keeps the star in the search card and in the bottom sheet in the same state. Returns null
     * when there is no binding.
     */
    private fun setFavoritesImageView(fbe: FavoriteButtonEnum): MapBinding? {
        return binding?.let { mBinding ->
            val filledStar = getBitmapDescriptor(2131231072)
            val emptyStar = getBitmapDescriptor(2131231073)
            when (fbe) {
                FavoriteButtonEnum.NO_BUTTON -> {
                    with(
                        mBinding.wellsiteSearch
                    ) { iconView.visibility = View.GONE }
                    with(
                        mBinding.bottomSheetContent
                    ) { favoritesIconContainer.visibility = View.GONE }
                    mBinding
                }

                FavoriteButtonEnum.EMPTY_BUTTON -> {
                    with(
                        mBinding.wellsiteSearch
                    ) {
                        iconView.visibility = View.VISIBLE
                        iconView.setImageBitmap(emptyStar)
                    }
                    with(
                        mBinding.bottomSheetContent
                    ) {
                        favoritesIconContainer.visibility = View.VISIBLE
                        favoritesIcon.setImageBitmap(emptyStar)
                    }
                    mBinding
                }

                FavoriteButtonEnum.FULL_BUTTON -> {
                    with(
                        mBinding.wellsiteSearch
                    ) {
                        iconView.visibility = View.VISIBLE
                        iconView.setImageBitmap(filledStar)
                    }
                    with(
                        mBinding.bottomSheetContent
                    ) {
                        favoritesIconContainer.visibility = View.VISIBLE
                        favoritesIcon.setImageBitmap(filledStar)
                    }
                    mBinding
                }
            }
        }
    }

    private fun setMapListeners() {
        // getViewLifecycleOwner throws when there is no view, so listeners are attached only while
        // the fragment is added and its view exists.
        if (!isAdded || view == null || !isViewLifecycleOwnerAvailable()) return
        googleMap?.h { scheduleMarkerLoad(this) }
        googleMap?.i { refreshAddEntrance(this) }
        googleMap?.j(MapFragmentHolder(this))
        googleMap?.k(MapFragmentHolder(this))
        googleMap?.l(MapFragmentHolder(this))
        try {
            // A failure here is logged and the map listeners above stay attached.
            activityViewModel.mapStyle.e(
                viewLifecycleOwner,
                MapLiveDataObserver(this, 0)
            )
        } catch (e: Exception) {
            a_2.Z("MapListener", e)
        }
    }

    companion object {

        private fun bindRouteAdapter(
            binding: MapBinding,
            latitude: Double,
            longitude: Double,
            markerType: MarkerType,
            wellName: Ref.ObjectRef<String?>,
            wellAPI: String?,
            accessFragment: MapFragment,
            frackingDate: String?,
            favoritesUid: String?,
            pinForAPI: Boolean,
            currentLocation: MyLocation?,
            marker: CustomMarker?,
            source: NavigationStopSourceType?,
            stops: List<*>?
        ) {
            val entranceRouteRecycler = binding.wellsiteSearch.recyclerView as RecyclerView
            val location = LatLng(latitude, longitude)
            // A custom marker that is still being added has no name, so the adapter receives null.
            val name: String? =
                if (markerType != MarkerType.ADD_CUSTOM_MARKER) wellName.element else null
            val id = wellAPI ?: ""
            val callback = { latLng: LatLng, markerName: String, markerId: String, description: String ->
                onAddMarker(
                    markerType, accessFragment, currentLocation, marker, source,
                    latLng, markerName, markerId, description
                )
            }
            val setMarkerCallback = { routeName: String?, latLng: LatLng ->
                startRoute(accessFragment, currentLocation, routeName, latLng)
            }
            // A null pinned value is not false, so it goes to getWellButtonNumber. Only an
            // explicit false fixes the count at 2.
            val isPinnedNumber = if (accessFragment.viewModel.isPinned.d() == false) {
                2
            } else {
                accessFragment.getWellButtonNumber()
            }
            // The last argument treats a null pinned value as false, unlike the branch above.
            val adapter = EntranceRouteHandler(
                latLng = location,
                wellApiMarker = name,
                wellAPI = id,
                routeTrack = accessFragment,
                addMarkerCallback = callback,
                frackingDate = frackingDate,
                markerType = markerType,
                wellsiteCard = accessFragment,
                addCustomMarkerCallback = accessFragment,
                stops = stops,
                favoritesUid = favoritesUid,
                setMarkerCallback = setMarkerCallback,
                isPinnedNumber,
                accessFragment.viewModel.isPinned.d() ?: false
            )
            entranceRouteRecycler.adapter = adapter
            // pinForAPI opens the card expanded; otherwise it is shown collapsed.
            if (pinForAPI) {
                accessFragment.setCardAsExpanded()
            } else {
                accessFragment.setCardAsCollapsed()
            }
        }

        private fun onAddMarker(
            markerType: MarkerType,
            fragment: MapFragment,
            currentLocation: MyLocation?,
            marker: CustomMarker?,
            source: NavigationStopSourceType?,
            latLng: LatLng,
            name: String,
            markerId: String,
            description: String
        ) {
            // Only markers that already exist online are saved before routing
            if (markerType != MarkerType.ADD_CUSTOM_MARKER && markerType != MarkerType.CUSTOM_MARKER
                && markerId != "0"
            ) {
                fragment.viewModel.saveMarker(name, latLng, markerId, description)
            }
            // When no marker is given, one is built from the values passed to the callback. For
            // example, markerId "0" with its position and name becomes a new CustomMarker with
            // empty and zero trailing fields.
            fragment.validateParamsForMapBoxV2(
                currentLocation,
                marker ?: CustomMarker(
                    markerId, latLng.latitude, latLng.longitude, name, null, null, null, "", 0
                ),
                source
            )
        }

        private fun startRoute(
            fragment: MapFragment,
            currentLocation: MyLocation?,
            routeName: String?,
            latLng: LatLng
        ) {
            val context = fragment.requireContext()
            // A null routeName shows as "null" in the title, while the stop name below uses "".
            val title = "Route to $routeName"
            // With a known location there are two stops: the start (flag true) first and the
            // destination (flag false) last. Without it, the destination is the only stop.
            val routeStops = buildList {
                if (currentLocation != null) {
                    add(
                        RouteStop(
                            "", "Initial Location", currentLocation.latitude, currentLocation.longitude, true
                        )
                    )
                }
                add(RouteStop("", routeName ?: "", latLng.latitude, latLng.longitude, false))
            }
            MapsHostLauncher.launch(context, RouteArgs(RouteConfig(title, null, null, routeStops)))
        }

        private fun noOpClickA(view: View?) {
        }

        private fun setFavoriteClickA(fragment: MapFragment, isFavorite: Boolean, view: View?) {
            // Sends the opposite of the state captured when the listener was built.
            fragment.viewModel.setFavorite(!isFavorite)
        }

        private fun noOpClickB(view: View?) {
        }

        private fun setFavoriteClickB(fragment: MapFragment, isFavorite: Boolean, view: View?) {
            fragment.viewModel.setFavorite(!isFavorite)
        }

        private fun setFavoriteClickC(fragment: MapFragment, isFavorite: Boolean, view: View?) {
            fragment.viewModel.setFavorite(!isFavorite)
        }

        private fun togglePinnedClickA(
            isPinned: Ref.BooleanRef,
            fragment: MapFragment,
            marker: Marker?,
            markerType: MarkerType,
            markerName: String?,
            markerIndex: Int?,
            view: View?
        ) {
            // The Ref is shared with the listener, so each click flips the last value instead of
            // the original one.
            isPinned.element = !isPinned.element
            fragment.setPinnedImage(isPinned.element)
            fragment.viewModel.updatePinnedMarker(
                isPinned.element,
                fragment.activityViewModel.userId.d(),
                fragment.markerOnlineSelectedId
            ) { reselectMarkerA(marker, markerType, fragment, markerName, markerIndex) }
        }

        // Reopens the card of the marker after its pinned state changed
        private fun reselectMarkerA(
            marker: Marker?,
            markerType: MarkerType,
            fragment: MapFragment,
            markerName: String?,
            markerIndex: Int?
        ) {
            // A null marker or any type other than API_MARKER and CUSTOM_MARKER reselects nothing.
            if (marker != null) {
                if (markerType == MarkerType.API_MARKER) {
                    fragment.dontRemoveHideSelected = true
                    // The card is reopened expanded only when the bottom sheet state is 3.
                    fragment.locationSelected(marker, markerName, fragment.getBottomSheetState() == 3)
                } else if (markerType == MarkerType.CUSTOM_MARKER) {
                    fragment.dontRemoveHideSelected = true
                    fragment.customMarkerSelected(
                        marker, markerName, markerIndex, fragment.getBottomSheetState() == 3
                    )
                }
            }
        }

        private fun togglePinnedClickB(
            isPinned: Ref.BooleanRef,
            fragment: MapFragment,
            marker: Marker?,
            markerType: MarkerType,
            markerName: String?,
            markerIndex: Int?,
            view: View?
        ) {
            isPinned.element = !isPinned.element
            fragment.setPinnedImage(isPinned.element)
            fragment.viewModel.updatePinnedMarker(
                isPinned.element,
                fragment.activityViewModel.userId.d(),
                fragment.markerOnlineSelectedId
            ) { reselectMarkerB(marker, markerType, fragment, markerName, markerIndex) }
        }

        private fun reselectMarkerB(
            marker: Marker?,
            markerType: MarkerType,
            fragment: MapFragment,
            markerName: String?,
            markerIndex: Int?
        ) {
            if (marker != null) {
                if (markerType == MarkerType.API_MARKER) {
                    fragment.dontRemoveHideSelected = true
                    fragment.locationSelected(marker, markerName, fragment.getBottomSheetState() == 3)
                } else if (markerType == MarkerType.CUSTOM_MARKER) {
                    fragment.dontRemoveHideSelected = true
                    fragment.customMarkerSelected(
                        marker, markerName, markerIndex, fragment.getBottomSheetState() == 3
                    )
                }
            }
        }

        private fun copyMarkerNameLongClick(
            fragment: MapFragment,
            markerName: Ref.ObjectRef<String>,
            it: View
        ): Boolean {
            fragment.viewModel.copyToClipboard(
                markerName.element,
                fragment.getString(2132083480),
            )
            // Returning true consumes the long click, so no normal click follows it.
            return true
        }

        private fun copyMarkerIdLongClick(
            fragment: MapFragment,
            wellAPI: Ref.ObjectRef<String?>,
            v: View
        ): Boolean {
            fragment.viewModel.copyToClipboard(
                wellAPI.element,
                fragment.getString(2132083162),
            )
            return true
        }

        private fun shareMarkerClickA(fragment: MapFragment, v2: View) = fragment.shareMarkerCallback()

        private fun shareMarkerClickB(fragment: MapFragment, v: View) = fragment.shareMarkerCallback()

        // Debounces marker loading while the camera moves
        private fun scheduleMarkerLoad(fragment: MapFragment) {
            // Once map data is ready, camera events no longer schedule loads; refreshAddEntrance
            // handles them from then on.
            if (fragment.viewModel.isMapDataReady.d() == true) return
            // Cancels the pending load, so a burst of camera events produces one load,
            // mapLoadDebounceMs after the last event.
            fragment.mapLoadRunnable?.let { fragment.mapLoadHandler.removeCallbacks(it) }
            val runnable = Runnable { fragment.loadMarkers() }
            fragment.mapLoadRunnable = runnable
            fragment.mapLoadHandler.postDelayed(runnable, fragment.mapLoadDebounceMs)
        }

        private fun goToMyLocation(fragment: MapFragment, location: Location) =
            fragment.goToLocation(location.latitude, location.longitude, animate = true)

        private fun refreshAddEntrance(fragment: MapFragment) {
            // Works only after map data is ready, the opposite of scheduleMarkerLoad.
            if (fragment.viewModel.isMapDataReady.d() != true) return
            val cameraPosition = fragment.googleMap?.cameraPosition
            // Without a camera position, the coordinates fall back to 0.0, 0.0.
            val latitude = cameraPosition?.target?.latitude ?: 0.0
            val longitude = cameraPosition?.target?.longitude ?: 0.0
            // Six decimals with half-even rounding, so 29.7604267 is shown as "29.760427".
            // toPlainString never switches to exponent notation.
            val displayedLatitude =
                BigDecimal(latitude).setScale(6, RoundingMode.HALF_EVEN).toPlainString()
            val displayedLongitude =
                BigDecimal(longitude).setScale(6, RoundingMode.HALF_EVEN).toPlainString()
            fragment.binding?.let { binding ->
                binding.latitudeText.text = "Lat: $displayedLatitude"
                binding.longitudeText.text = "Long: $displayedLongitude"
                val markerOptions = MarkerOptions()
                    .position(LatLng(latitude, longitude))
                    .icon(fragment.viewModel.markerIcon)
                // Only the latest add-entrance marker is kept in the field; each call adds a new
                // one.
                fragment.addEntranceMarker?.d()
                fragment.addEntranceMarker = fragment.googleMap?.addMarker(markerOptions)
                // The tag marks this marker as ADD_ENTRANCE with no favorite button.
                fragment.addEntranceMarker?.tag = MarkerTag(
                    null, MarkerTypeEnum.ADD_ENTRANCE, FavoriteButtonEnum.NO_BUTTON
                )
                // The listener is rebuilt on every call so it captures the coordinates just
                // computed.
                binding.addEntranceView.setOnClickListener(
                    CoordinateClickListener(
                        fragment, latitude, longitude, 1
                    )
                )
            }
        }

        private fun showActivityIfAdded(accessFragment: MapFragment) {
            if (accessFragment.isAdded && accessFragment.view != null) accessFragment.activity
        }
    }
}
