/*
 * Hosts the Google map for wells and pins. It draws the locations, clusters, custom pins and
 * entrances that the view models publish, opens a bottom-sheet card for the selected marker, and
 * turns card buttons, bundle extras and shared route links into launches through MapsHostLauncher.
 * Lists observed in onCreateView go to the add* methods, which put markers on googleMap and give
 * each one a MarkerTag; click, restore and share code later reads that tag's type and id to decide
 * what to do. Camera idle events are debounced through mapLoadHandler before loadMarkers chooses
 * markers or clusters by zoom, while camera moves only drag the add-entrance picker. Nothing is
 * drawn until getMapAsync hands the map to onMapReady, which also restores the selection saved by
 * onStop or the camera cached by onDestroyView.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import timber.log.Timber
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

import com.alsatra.wellsitenavigatorusa.data.entities.navigation.Route
import com.alsatra.wellsitenavigatorusa.data.entities.route.RouteLink
import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate
import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteCategory
import com.alsatra.wellsitenavigatorusa.maps.host.MapsHostLauncher
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.NavigationHintHelper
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
import okhttp3.OkHttpClient
import app.recording.prefill.Overview
import app.route.model.DeeplinkSource
import app.route.model.NavigationStop
import java.util.Date
import java.util.HashMap
import javax.inject.Inject
import android.util.Log
import android.view.View
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.maps.model.TileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.drawToBitmap
import com.alsatra.wellsitenavigatorusa.common.MarkerType
import com.alsatra.wellsitenavigatorusa.common.utils.EnumParsers
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper.Key
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.Entrance
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerTag
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerTypeEnum
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyCluster
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyFakeLocation
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation
import app.databinding.MapToolbarBinding
import appcontext.AppContextProvider
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import app.route.model.NavigationStopSourceType
import androidx.core.graphics.drawable.toBitmap
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerData
import com.alsatra.wellsitenavigatorusa.presentation.tabs.Tabs
import android.os.Build
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.domain.entities.user.SettingsBody
import app.navigation.actions.ActionGlobalRouteListFragment
import com.alsatra.wellsitenavigatorusa.data.entities.folder.Folder
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.AlreadyRoutingData
import com.alsatra.wellsitenavigatorusa.common.extensions.showLoadingDialog
import app.recording.prefill.Navigation as MapsHostDefaultScreen
import android.app.Application
import android.os.Bundle
import android.util.Base64
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapsInitializer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alsatra.wellsitenavigatorusa.data.entities.folder.SelectedFolders
import com.alsatra.wellsitenavigatorusa.data.entities.third_party_links.ThirdPartlyLinkData
import kotlinx.coroutines.launch
import app.route.model.FavoriteSource
import android.app.AlertDialog
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import app.databinding.TextPairBinding
import app.databinding.WellsiteFieldBinding
import java.math.BigDecimal
import java.math.RoundingMode
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import kotlin.math.roundToInt
import app.route.model.NewPinSource
import analytics.AnalyticsHelper
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.alsatra.wellsitenavigatorusa.common.utils.EventType
import com.alsatra.wellsitenavigatorusa.presentation.map.entrances.EntrancesListCallbackEnum
import app.ui.entrance.EntranceListAdapter
import adapter.EntranceRouteHandler
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.LocationServices
import kotlin.jvm.internal.Ref
import app.route.model.RouteStop
import android.Manifest
import android.content.pm.PackageManager
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlin.reflect.KClass
import tooltip.TooltipBuilder
import com.google.firebase.analytics.ParametersBuilder as AnalyticsEventBuilder
import android.view.WindowManager
import com.alsatra.wellsitenavigatorusa.presentation.common.ReferralPopUp
import app.databinding.ConstraintBinding
import app.databinding.RecordNavigationBinding
import com.alsatra.wellsitenavigatorusa.presentation.map.validation.Navigation
import com.alsatra.wellsitenavigatorusa.presentation.map.watchers.QueryTextWatcher
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.analytics.logEvent
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.models.GoogleReplacementMode
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.purchaseWith
import com.alsatra.wellsitenavigatorusa.common.analytics.AnalyticsTracker
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.SettingsChangeType
import tiles.TileDownloadHelper
import androidx.lifecycle.Observer
import com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.NavigationCustomData
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.AppPopUps
import app.route.model.MyPinsSource
import app.route.model.SearchSource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.alsatra.wellsitenavigatorusa.common.utils.DeepLinkHelper
import com.alsatra.wellsitenavigatorusa.data.entities.feature.UserFeaturesEnum

/**
## Map Fragment
The map view with all markers and interactions
 */
@AndroidEntryPoint
@SuppressLint("InvalidWakeLockTag", "StringFormatInvalid", "SetTextI18n")
open class MapFragment : MapFragmentHiltBase(),
    ShareMarker, RouteTrack, AddCustomMarker, AddEntrance {

    /**
     * Members here are static, so their state is shared by every MapFragment instance and outlives
     * view recreation; the helper functions take the fragment as an explicit argument and reach
     * its private members from inside the class.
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

        /**
         * One-shot flag: when true, onCreateView drops the saved marker selection and sets it back
         * to false, so it affects a single view creation only.
         */
        private var showRecordedRoutes: Boolean = false

        private var thirdPartyLink: String? = null

        /**
         * While true, loadMarkers does nothing, so camera moves do not bring nearby wells back
         * over the favorites. onCreateViewFavoritesToggle keeps it in step with
         * onlyFavoritesVisible.
         */
        var showingFavorites: Boolean = false

        /**
         * Navigates only when directions are non-null and the current destination's label equals
         * the class's simple name, then clears navigationDirections so the same directions are not
         * acted on again.
         */
        fun onNavigationDirections(
            fragment: MapFragment,
            directions: NavDirections?,
        ) {
            val navController = fragment.findNavController()
            if (directions != null) {
                // From any other destination the action may not exist, and NavController.navigate
                // would throw for an unknown action.
                if (navController.currentDestination?.label == MapFragment::class.simpleName) {
                    navController.navigate(directions)
                    // postValue(null) consumes the event, so an observer that gets the last value
                    // again does not navigate a second time.
                    fragment.viewModel.navigationDirections.postValue(null)
                }
            }
        }

        // The two jobs of MapLatLngAction: the new custom marker sheet at a point, and a route to
        // a well.
        fun onNavigateToLocation(fragment: MapFragment, latLng: LatLng, name: String?) {
            // Goes through navigationEvent, whose observer navigates only when the current
            // destination has the action. The coordinates are narrowed to Float, which near 37°
            // keeps about 4e-6 degrees of resolution.
            fragment.viewModel.navigationEvent.value = ActionMapFragmentToNewCustomMarkerSheetModalFragment(
                latLng.latitude.toFloat(), latLng.longitude.toFloat(), name
            )
        }

        /**
         * Routes to a single STOP with order 1; a null name becomes "". Launch failures are turned
         * into a toast by navigateFromMapToMapBoxV2.
         */
        fun onRouteToLocation(fragment: MapFragment, latLng: LatLng, name: String?) =
            fragment.navigateFromMapToMapBoxV2(
                NavigationStop(
                    type = com.alsatra.wellsitenavigatorusa.domain_model.route.StopType.STOP,
                    coordinate = Coordinate(lat = latLng.latitude, lon = latLng.longitude),
                    order = 1,
                    name = name ?: ""
                )
            )

        /**
         * Reselects the well that was pending before the entrance picker opened. pendingMarkerId
         * must be set: the !! throws otherwise.
         */
        private fun selectFromOnline(fragment: MapFragment) {
            val fragmentLocationId = fragment.viewModel.pendingMarkerId!!

            // Cleared before selectFromId so the selection no longer counts as pending while it
            // loads.
            fragment.viewModel.isPendingSelection.value = false
            fragment.viewModel.selectFromId(
                fragmentLocationId,
                null,
                fragment.markerOnlineSelectedId,
                onLocationLoaded = { onOnlineLocationLoaded(fragment, fragmentLocationId, it) }
            )
        }

        /**
         * Moves the camera to the loaded well, draws its marker tagged LOCATION with no favorites
         * button, and opens its card.
         */
        private fun onOnlineLocationLoaded(
            fragment: MapFragment,
            locationId: String,
            location: MyLocation,
        ) {
            fragment.goToLocation(location.latitude, location.longitude)

            val markerData = fragment.viewModel.createLocationMarker(location)
            val markerOptions = markerData.first
            // createLocationMarker can return no options; the marker is then null and
            // locationSelected only hides the card and returns.
            val marker = if (markerOptions != null) fragment.googleMap?.addMarker(markerOptions) else null

            marker?.tag = MarkerTag(
                location.id,
                MarkerTypeEnum.LOCATION,
                FavoriteButtonEnum.NO_BUTTON,
                color = markerData.second
            )

            // false as the third argument means the card is not opened expanded.
            fragment.locationSelected(marker, locationId, false)
        }

        /**
         * Switches the map between normal mode and the entrance picker. isMapEntrance false tears
         * the picker down and brings the settings rows back; true hides pins, shows the camera
         * target in the banner and places an ADD_ENTRANCE marker there.
         */
        fun onMapPickerToggled(
            fragment: MapFragment,
            wellCardBinding: MapBinding,
            isMapEntrance: Boolean,
        ) {
            with(fragment) {
                with(wellCardBinding) {
                    // Leaving picker mode: remove the picker marker and restore the pins that
                    // clearPins hid.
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

                    // Entering picker mode: hide the pins so only the picker marker is visible.
                    viewModel.clearPins()

                    // The back arrow leaves the picker by reselecting the pending well through
                    // selectFromOnline.
                    bannerBackArrow.setBackArrow {
                        selectFromOnline(fragment)
                    }

                    // With no map yet the target falls back to 0.0, 0.0.
                    val cameraPosition = googleMap?.cameraPosition
                    val latLang = cameraPosition?.target
                    val lat = latLang?.latitude ?: 0.0
                    val lng = latLang?.longitude ?: 0.0

                    // BigDecimal with HALF_EVEN to six decimals, e.g. -95.7128906 is shown as
                    // "-95.712891".
                    bannerTextLat.text =
                        "Lat: ${BigDecimal(lat).setScale(6, RoundingMode.HALF_EVEN).toPlainString()}"
                    bannerTextLon.text =
                        "Long: ${BigDecimal(lng).setScale(6, RoundingMode.HALF_EVEN).toPlainString()}"

                    bannerTextLat.visibility = View.VISIBLE
                    bannerTextLon.visibility = View.VISIBLE
                    wellCardMarkerEntranceButtonsLinear.visibility = View.VISIBLE

                    // INVISIBLE rather than GONE keeps the rows' space, so the layout does not
                    // shift while picking.
                    mapSettingsCoordinateLinearLayout.visibility = View.INVISIBLE
                    mapSettingsHotspotLinearLayout.visibility = View.INVISIBLE
                    mapSettingsTilesLinearLayout.visibility = View.INVISIBLE
                    mapSettingsWellListLinearLayout.visibility = View.INVISIBLE
                    mapSettingsFavoritesListLinearLayout.visibility = View.INVISIBLE

                    // The marker starts at the camera target; refreshAddEntrance moves it as the
                    // camera moves.
                    val markerOptions = MarkerOptions()
                        .position(
                            LatLng(
                                lat,
                                lng,
                            )
                        )
                        .icon(viewModel.addIcon)

                    // Removed first so at most one ADD_ENTRANCE marker exists on the map.
                    addEntranceMarker?.remove()
                    addEntranceMarker =
                        googleMap?.addMarker(markerOptions)

                    // No id; onMarkerClickAction sends this type to its default branch, which only
                    // moves the camera.
                    addEntranceMarker?.tag = MarkerTag(
                        null,
                        MarkerTypeEnum.ADD_ENTRANCE,
                        FavoriteButtonEnum.NO_BUTTON
                    )

                    // Reads the marker's position at click time rather than the lat and lng
                    // captured when the picker opened.
                    wellCardEntranceButtonContainer.setOnClickListener {
                        // The entrance is added where the picker's marker stands: at lat and lng
                        // when the picker opens, then where refreshAddEntrance moves it with the camera.
                        val picked = addEntranceMarker?.position ?: LatLng(lat, lng)
                        viewModel.addEntranceAt(picked.latitude, picked.longitude)
                    }
                }
            }
        }

        /**
         * Called from getMapAsync in onViewCreated; delegates to the instance method, which checks
         * that the view still exists.
         */
        private fun onMapReady(
            fragment: MapFragment,
            googleMap: GoogleMap,
        ) {
            fragment.onMapReady(googleMap)
        }

        /**
         * Builds the card's horizontal action list, then expands or collapses the card.
         * setCardView calls it from its getEntrances callback, passing its geologicalName as
         * frackingDate, the button title as favoritesUid and controlFromOutside as pinForAPI, so
         * the card changes state only after the entrances arrive.
         */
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
            val entranceRouteRecycler = binding.cardContent.recyclerView
            val location = LatLng(latitude, longitude)
            // A new pin has no name yet, so null is passed for it.
            val name: String? =
                if (markerType != MarkerType.ADD_CUSTOM_MARKER) wellName.element else null
            // A missing id becomes "", which the handler receives as wellAPI.
            val id = wellAPI ?: ""
            // Adapter callback for adding a marker and routing to it; it forwards the card's
            // context to onAddMarker.
            val callback = { latLng: LatLng, markerName: String, markerId: String, description: String ->
                onAddMarker(
                    markerType, accessFragment, currentLocation, marker, source,
                    latLng, markerName, markerId, description
                )
            }
            // Adapter callback for starting a route straight to a point.
            val setMarkerCallback = { routeName: String?, latLng: LatLng ->
                startRoute(accessFragment, currentLocation, routeName, latLng)
            }
            // Only an explicit false gives 2; a null isPinned counts as pinned and uses
            // wellButtonNumber, which subclasses may override.
            val isPinnedNumber = if (accessFragment.viewModel.isPinned.value == false) {
                2
            } else {
                accessFragment.wellButtonNumber
            }
            // The fragment serves as the route tracker, the well card and the add-custom-marker
            // callback all at once.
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
                accessFragment.viewModel.isPinned.value ?: false
            )
            entranceRouteRecycler.adapter = adapter
            // true opens the card expanded, as for a selection that asked for the full card.
            if (pinForAPI) {
                accessFragment.setCardAsExpanded()
            } else {
                accessFragment.setCardAsCollapsed()
            }
        }

        /**
         * Adapter callback: optionally records a recent search, then routes through
         * validateParamsForMapBoxV2 after the subscription check.
         */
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
                // The skipped cases are the two custom pin types and markerId "0".
                fragment.viewModel.saveRecentSearch(name, latLng, markerId, description)
            }
            // When currentLocation is non-null the route goes to it and the marker is not used;
            // otherwise the given marker, or one built from latLng with the name and id, is the
            // target.
            fragment.validateParamsForMapBoxV2(
                currentLocation,
                marker ?: CustomMarker(
                    markerId, latLng.latitude, latLng.longitude, name, null, null, "", 0
                ),
                source
            )
        }

        /**
         * Launches a DYNAMIC route from currentLocation, when known, to latLng, titled by
         * routeName.
         */
        private fun startRoute(
            fragment: MapFragment,
            currentLocation: MyLocation?,
            routeName: String?,
            latLng: LatLng
        ) {
            val context = fragment.requireContext()
            val title = "Route to $routeName"
            // buildList numbers the stops by list size, so the order of the last stop depends on
            // whether a start stop was added.
            val routeStops = buildList {
                if (currentLocation != null) {
                    // The start stop is marked by the true flag and order 0.
                    add(
                        NavigationStop(
                            com.alsatra.wellsitenavigatorusa.domain_model.route.StopType.STOP, Coordinate(currentLocation.latitude, currentLocation.longitude), true, 0, name = "Initial Location"
                        )
                    )
                }
                // Order is the list size so far: 1 after "Initial Location", 0 when there is no
                // currentLocation.
                add(NavigationStop(com.alsatra.wellsitenavigatorusa.domain_model.route.StopType.STOP, Coordinate(latLng.latitude, latLng.longitude), false, size, name = routeName ?: ""))
            }
            // The title built above is not part of the Overview.
            MapsHostLauncher.launch(context, Overview(null, routeStops, NavigationRouteCategory.DYNAMIC))
        }

        private fun noOpClickA(view: View?) {
        }

        private fun setFavoriteClickA(fragment: MapFragment, isFavorite: Boolean, view: View?) {
            fragment.viewModel.setFavoriteCallback(!isFavorite)
        }

        private fun noOpClickB(view: View?) {
        }

        private fun setFavoriteClickB(fragment: MapFragment, isFavorite: Boolean, view: View?) {
            fragment.viewModel.setFavoriteCallback(!isFavorite)
        }

        private fun setFavoriteClickC(fragment: MapFragment, isFavorite: Boolean, view: View?) {
            fragment.viewModel.setFavoriteCallback(!isFavorite)
        }

        /**
         * Click handler of the card's pin icon. isPinned is a Ref shared by the click closure, so
         * repeated taps on the same card alternate the state.
         */
        private fun togglePinnedClickA(
            isPinned: Ref.BooleanRef,
            fragment: MapFragment,
            marker: Marker?,
            markerType: MarkerType,
            markerName: String?,
            markerIndex: Int?,
            view: View?
        ) {
            // Flipped before the icon and the view model are updated, so both see the new state.
            isPinned.element = !isPinned.element
            fragment.setPinnedImage(isPinned.element)
            // The view model applies the new pinned state and then calls back to reopen the card.
            fragment.viewModel.showMarkerCallback(
                isPinned.element,
                null,
                null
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
            // A null marker means there is nothing to reopen.
            if (marker != null) {
                // Only well and custom pin markers are reopened; other types are left as they are.
                if (markerType == MarkerType.API_MARKER) {
                    // Set before locationSelected, whose setCardAsHidden deselects with this flag
                    // and so keeps the marker; setBottomSheetState resets it. The third argument
                    // is whether the raw sheet state equals 3, which for locationSelected becomes
                    // controlFromOutside and reopens the card expanded.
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
            fragment.viewModel.showMarkerCallback(
                isPinned.element,
                null,
                null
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
            return true
        }

        private fun copyMarkerIdLongClick(
            fragment: MapFragment,
            wellAPI: Ref.ObjectRef<String?>,
            v: View
        ): Boolean {
            fragment.viewModel.copyToClipboard(
                wellAPI.element.orEmpty(),
                fragment.getString(2132083162),
            )
            return true
        }

        private fun shareMarkerClickA(fragment: MapFragment, v2: View) = fragment.shareMarkerCallback()

        private fun shareMarkerClickB(fragment: MapFragment, v: View) = fragment.shareMarkerCallback()

        // Debounces marker loading while the camera moves
        private fun scheduleMarkerLoad(fragment: MapFragment) {
            // While an entrance is being placed, camera events schedule no loads; refreshAddEntrance
            // handles them.
            if (fragment.viewModel.isAddingEntrance.value == true) return
            // Cancels the load still waiting, so only the last idle event within the window runs:
            // idles at 0 ms and 200 ms give a single load at 500 ms.
            fragment.mapLoadRunnable?.let { fragment.mapLoadHandler.removeCallbacks(it) }
            val runnable = Runnable { fragment.loadMarkers() }
            fragment.mapLoadRunnable = runnable
            // Runs on the main looper after mapLoadDebounceMs.
            fragment.mapLoadHandler.postDelayed(runnable, fragment.mapLoadDebounceMs)
        }

        /**
         * Click on the blue location dot: animates to it at the current zoom.
         */
        private fun goToMyLocation(fragment: MapFragment, location: Location) =
            fragment.goToLocation(location.latitude, location.longitude, animated = true)

        /**
         * Camera-move listener. It redraws the picker marker at the camera center and updates the
         * coordinate labels, so the marker follows the map while it is panned.
         */
        private fun refreshAddEntrance(fragment: MapFragment) {
            // Works only while an entrance is being placed, the opposite of scheduleMarkerLoad.
            if (fragment.viewModel.isAddingEntrance.value != true) return
            // Without a map the coordinates fall back to 0.0.
            val cameraPosition = fragment.googleMap?.cameraPosition
            val latitude = cameraPosition?.target?.latitude ?: 0.0
            val longitude = cameraPosition?.target?.longitude ?: 0.0
            val displayedLatitude =
                BigDecimal(latitude).setScale(6, RoundingMode.HALF_EVEN).toPlainString()
            val displayedLongitude =
                BigDecimal(longitude).setScale(6, RoundingMode.HALF_EVEN).toPlainString()
            // binding is null after onDestroyView, and then nothing is updated.
            fragment.binding?.let { binding ->
                binding.latitudeText.text = "Lat: $displayedLatitude"
                binding.longitudeText.text = "Long: $displayedLongitude"
                val markerOptions = MarkerOptions()
                    .position(LatLng(latitude, longitude))
                    .icon(fragment.viewModel.addIcon)
                // Replaced on every move rather than moved, so exactly one picker marker remains.
                fragment.addEntranceMarker?.remove()
                fragment.addEntranceMarker = fragment.googleMap?.addMarker(markerOptions)
                fragment.addEntranceMarker?.tag = MarkerTag(
                    null, MarkerTypeEnum.ADD_ENTRANCE, FavoriteButtonEnum.NO_BUTTON
                )
                // Rebound on every move, so a tap uses the coordinates of the last camera
                // position.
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

        /**
         * Returns false for a marker without a MarkerTag, which leaves the click to the map's
         * default handling; every tagged marker consumes the click.
         */
        private fun onMarkerClickAction(mapFragment: MapFragment, marker: Marker): Boolean {
            // Current zoom rounded to an Int, e.g. 13.6 gives 14; 15 when there is no map.
            val zoom = mapFragment.googleMap?.getCameraPosition()?.zoom?.roundToInt() ?: 15
            // Tags of any other class also return false here.
            val markerTag = marker.tag as? MarkerTag ?: return false
            when (markerTag.markerTagEnum) {
                // A tap on the new-pin marker is consumed without any action.
                MarkerTypeEnum.ADD_CUSTOM_MARKER -> {}
                MarkerTypeEnum.LOCATION -> mapFragment.locationSelected(
                    marker,
                    markerTag.markerId
                )
                // The stored custom marker is looked up by id, so the card can use its saved data.
                MarkerTypeEnum.CUSTOM_MARKER -> mapFragment.customMarkerSelected(
                    marker,
                    markerTag.markerId,
                    markerTag.onlineId,
                    customMarker = mapFragment.viewModel.findCustomMarker(markerTag.markerId)
                )
                else -> {
                    val latitude = marker.position.latitude
                    val longitude = marker.position.longitude

                    // Clusters, entrances, fake locations and the picker marker take this branch:
                    // the camera animates to the marker with the zoom the view model derives from
                    // the current one.
                    val mapZoomSettings = mapFragment.viewModel.getMapZoomSettings(zoom)
                    mapFragment.goToLocation(latitude, longitude, mapZoomSettings, true)
                }
            }
            // Consumes the click, so the map neither moves on its own nor opens an info window.
            return true
        }

        /**
         * Applies a map style id: 1 is the normal map with an optional dark style, 2 is hybrid
         * with the raster tile overlay, 4 is satellite, and any other value goes to setMapType
         * unchanged. Only 2 adds the overlay; the other branches remove it.
         */
        fun onMapStyleChanged(
            mapFragment: MapFragment,
            mapStyleId: Int?
        ) {
            // A null id reaches the else branch, whose !! throws, so callers must pass an id.
            when (mapStyleId) {
                1 -> {
                    mapFragment.googleMap?.setMapType(GoogleMap.MAP_TYPE_NORMAL)

                    val key = PreferenceHelper.Key.USER_DARK_MODE
                    // Reads the stored preference according to its value type
                    val preferenceClass: KClass<*> = Boolean::class
                    // Since preferenceClass is Boolean::class, only the Boolean branch runs.
                    val isDarkMode: Boolean? = when (preferenceClass) {
                        String::class -> mapFragment.sharedPreferences.getString(key.key, null) as Boolean?
                        Int::class -> PreferenceHelper.get<Int>(mapFragment.sharedPreferences, key, -1) as Boolean?
                        Boolean::class -> PreferenceHelper.get<Boolean>(mapFragment.sharedPreferences, key, false)
                        Float::class -> PreferenceHelper.get<Float>(mapFragment.sharedPreferences, key, -1.0f) as Boolean?
                        Long::class -> PreferenceHelper.get<Long>(mapFragment.sharedPreferences, key, -1L) as Boolean?
                        else -> throw UnsupportedOperationException("Not yet implemented")
                    }
                    // A missing preference reads as false, and no dark style is applied.
                    if (isDarkMode == true) {
                        var isStyleLoaded = false
                        mapFragment.googleMap?.let { map ->
                            val options = MapStyleOptions.loadRawResourceStyle(
                                mapFragment.requireActivity(),
                                R.raw.map_dark_theme
                            )
                            // setMapStyle returns false when the style cannot be parsed; that case
                            // is logged below.
                            isStyleLoaded = map.setMapStyle(options)
                        }

                        if (!isStyleLoaded) {
                            Log.e("MapFragment", "Style parsing failed.")
                        }
                    }

                    // Clears any min and max zoom limits left from another style.
                    mapFragment.googleMap?.resetMinMaxZoomPreference()
                    mapFragment.removeTileOverlay()
                }
                2 -> {
                    mapFragment.googleMap?.setMapType(GoogleMap.MAP_TYPE_HYBRID)
                    // The overlay is drawn at zIndex 1, above the hybrid base map.
                    mapFragment.addTileOverlay()
                }
                4 -> {
                    mapFragment.googleMap?.setMapType(GoogleMap.MAP_TYPE_SATELLITE)

                    mapFragment.googleMap?.resetMinMaxZoomPreference()
                    mapFragment.removeTileOverlay()
                }
                else -> {
                    // Passed unchanged, so the id must be a GoogleMap map type constant.
                    mapFragment.googleMap?.setMapType(mapStyleId!!)

                    mapFragment.googleMap?.resetMinMaxZoomPreference()
                    mapFragment.removeTileOverlay()
                }
            }
        }

        /**
         * A map tap steps the card down one level: expanded becomes collapsed, collapsed becomes
         * hidden, and any other state deselects the marker. The card part is skipped when
         * cardHidden is true.
         */
        private fun onMapClickAction(mapFragment: MapFragment, it: LatLng) {
            if (mapFragment.viewModel.cardHidden.value != true) {
                // getBottomSheetState falls back to 5 when there is no sheet.
                when (mapFragment.getBottomSheetState()) {
                    BottomSheetBehavior.STATE_EXPANDED -> mapFragment.setCardAsCollapsed()
                    BottomSheetBehavior.STATE_COLLAPSED -> mapFragment.setCardAsHidden()
                    else -> {
                        mapFragment.viewModel.deselectMarker(
                            mapFragment.googleMap?.getCameraPosition()?.zoom?.roundToInt(),
                            false,
                            mapFragment.markerOnlineSelectedId
                        )
                    }
                }
            }

            // Runs on every tap, whatever happened to the card, so the download banner follows the
            // layer's state.
            mapFragment.activityViewModel.checkLayerDownloaded { isDownloaded ->
                mapFragment.onCameraIdleAction(isDownloaded)
            }
        }

        /**
         * Set as the map's long-click listener in setMapListeners: unless cardHidden is true,
         * hides the card and drops a new pin where the map was pressed.
         */
        private fun onMapSingleTapAction(mapFragment: MapFragment, it: LatLng){
            if (mapFragment.viewModel.cardHidden.value != true) {
                mapFragment.setCardAsHidden()
                mapFragment.selectLatLngMarker(it)
            }
        }

        /**
         * Acts only while a marker is selected; its favorite state is then checked with a
         * LongClickMarkerCallback that gets the pressed point.
         */
        fun onMapLongClickAction(
            mapFragment: MapFragment,
            latitude: Double,
            longitude: Double,
            mapFragmentView: View
        ) {
            val mapViewModel = mapFragment.viewModel
            // No selected marker means nothing to do.
            if (mapViewModel.getSelectedMarkerId() == null) return

            // toString() of the selected id; null was already excluded above.
            mapViewModel.markerIsFavorite(
                mapViewModel.getSelectedMarkerId().toString(),
                null,
                null,
                LongClickMarkerCallback(latitude, longitude, mapViewModel)
            )
        }

        /**
         * Records consent and closes the dialog; the decline action below records false the same
         * way.
         */
        private fun showConsentAcceptAction(mapFragment: MapFragment, dialog: Dialog) {
            mapFragment.viewModel.saveConsentToReceiveMessage(true)
            dialog.dismiss()
        }
        private fun showConsentDeclineAction(mapFragment: MapFragment, dialog: Dialog) {
            mapFragment.viewModel.saveConsentToReceiveMessage(false)
            dialog.dismiss()
        }
    }

    /**
     * Set in onCreate by obtainViewModel; reading it earlier throws.
     */
    lateinit var viewModel: MapViewModel

    /**
     * Id of the last push message seen, so isPushNotification reports each message once.
     */
    private var pushNotificationId: String = ""

    private val lockLastStopHintDialog = NavigationHintHelper(this)

    /**
     * Non-null from onCreateView until onDestroyView; UI code reads it with ?. and does nothing
     * outside that window.
     */
    internal var binding: MapBinding? = null

    /**
     * Number handed to the card's action list when the marker is pinned.
     */
    open val wellButtonNumber = 2
    /**
     * onLocationClicked checks isInitialized before reading it and falls back to firstCenter.
     */
    lateinit var lastLocation: Location

    /**
     * Created in setLocationEnabled; onStop removes the location updates through it.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null

    /** Tiles management */
    private var tileOverlay: TileOverlay? = null

    /**
     * Injected client handed to UrlTileProvider for the raster tiles.
     */
    @Inject
    lateinit var tileOkHttpClient: OkHttpClient

    /**
     * Set when a custom marker id arrives in the extras; onResumeMarkerSelected skips one restore
     * because of it and always resets it.
     */
    private var isNewMarkerPending: Boolean = false

    /**
     * The application's "wellsite_preferences" file, the same file managePushNotification opens.
     */
    private val sharedPreferences =
        WellsiteApplication.instance.applicationContext
            .getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)

    /** Debounce map loading */
    private val mapLoadHandler = Handler(Looper.getMainLooper())
    /**
     * The load waiting to run; kept so the next camera idle or onDestroyView can cancel it.
     */
    private var mapLoadRunnable: Runnable? = null

    /**
     * Debounce window for camera idle events before markers are loaded.
     */
    private val mapLoadDebounceMs: Long = 300

    /**
     * Cluster icons cached by label. Labels "0" to "100" plus five range labels allow at most 106
     * bitmaps, and every cluster from 101 to 500 reuses the "100+" one.
     */
    private val clustersMap = HashMap<String, Bitmap>()
    /**
     * Entrance icons cached by entrance name; entrances with the same name share one bitmap.
     */
    private val entranceMap = HashMap<String, Bitmap>()

    /**
     * Marker id from the last extras; a non-empty value makes onResume clear it again once
     * favorites are loaded.
     */
    private var markerSelectedId: String = ""
    /**
     * Online marker id from the last extras. It decides the layer the card uses and is passed to
     * the view model's selection and deselection calls.
     */
    private var markerOnlineSelectedId: String = ""
    private var markerSelectedGates: String = ""

    /**
     * Set to false once the camera is restored from the cache or extras arrive.
     */
    @JvmField
    var firstSearch = true
    /**
     * One-shot flag read by onCreateViewFavoritesToggle. The restore paths set it so the favorites
     * observer firing next does not hide the card that was just restored.
     */
    private var leaveCardOpenInNextObserveOfShowingOnlyFavorites = true

    /**
     * True from onCreate until the first onMapReady that centers the camera, so the first center
     * is applied once per fragment creation.
     */
    private var goToFirstCenter = false

    /** Entrances */
    private var entranceView: TextItemBinding? = null
    /**
     * The single picker marker used while placing an entrance.
     */
    private var addEntranceMarker: Marker? = null

    private var mapFragment: SupportMapFragment? = null
    private var googleMap: GoogleMap? = null
    /**
     * Off-screen view drawn to a bitmap for each new cluster label.
     */
    private var clusterView: ImageTextItemBinding? = null

    /**
     * Activity-scoped view model, so its state is shared with the activity and its other
     * fragments.
     */
    private lateinit var activityViewModel: BaseActivityViewModel
    private var settingsViewModel: SettingsChangeNavToolViewModel? = null

    /**
     * One-shot flag: the next hide of the card deselects without removing the marker, then
     * setBottomSheetState resets it.
     */
    private var dontRemoveHideSelected: Boolean = false

    /**
     * Fallback camera target; onMapReady replaces it with the last known location when one is
     * found.
     */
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

    /**
     * Registered on the bottom sheet in initBottomSheetModal.
     */
    private val bottomSheetCallback = MapBottomSheetCallback(this)

    lateinit var changePhoneViewModel: SettingsChangeMyAccountViewModel

    /**
     * The same instance is passed to requestLocationUpdates and to removeLocationUpdates in
     * onStop; removal only matches that instance.
     */
    private val locationCallback: LocationCallback = LocationResultCallback(this, 1)

    /**
     * Registered in onResume and unregistered in onPause, with the same instance each time.
     */
    private val mapBroadcastReceiver = MapBroadcastReceiver(this)

    @Inject
    lateinit var remoteConfigProvider: RemoteConfigProvider

    private var loadingDialog: Dialog? = null
    /**
     * Fragment-scoped; obtainViewModel passes it to the MapViewModel factory.
     */
    private val routeWaypointsViewModel: RouteWaypointsViewModel by viewModels()
    private var locationRequest: LocationRequest? = null

    /**
     * Launches a DYNAMIC route made of one stop, with no route id. Any exception while launching
     * becomes a short toast instead of a crash.
     */
    private fun navigateFromMapToMapBoxV2(firstStop: NavigationStop) {
        // No stored route backs this launch, so the id is null.
        val rawId: Int? = null

        try {
            val ctx = requireContext()
            MapsHostLauncher.launch(ctx, Overview(rawId, listOf(firstStop), NavigationRouteCategory.DYNAMIC))
        } catch (_: Exception) {
            // requireContext itself throws when the fragment is detached, and that throw is not
            // caught here.
            Toast.makeText(requireContext(), "Error routing to location. Please try again.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A link with a numeric id launches by that id alone and returns. The other branches run on
     * their own, so such a link can still start more than one launch before the stop list is read.
     */
    private fun navigateFromMapToMapBoxV2(thirdPartyLink: RouteLink) {
        // A numeric id such as "42" gives 42; "abc" or a null id gives null and falls through.
        val linkIdInt = thirdPartyLink.id?.toIntOrNull()

        // Link with a numeric id
        if (linkIdInt != null) {
            // Launches the dispatched route by its id alone; the stops are not read.
            MapsHostLauncher.launch(
                requireContext(),
                Overview(linkIdInt, null, NavigationRouteCategory.DISPATCHED)
            )
            return
        }

        // Vehicle profile with a negative id
        val vehicleProfile = thirdPartyLink.vehicleProfile
        // The vehicle profile id is only read when it is negative.
        val vehicleProfileId = vehicleProfile?.id
        // A negative profile id is launched as a dispatched route by its absolute value.
        if (vehicleProfileId != null && vehicleProfileId < 0) {
            // e.g. -7 launches route 7; the code then continues to the stop list below.
            val vehicleId = -vehicleProfileId
            MapsHostLauncher.launch(
                requireContext(),
                Overview(vehicleId, null, NavigationRouteCategory.DISPATCHED)
            )
        }

        // Drawn segments are not supported
        if (thirdPartyLink.draws.isNotEmpty()) {
            // error() throws IllegalStateException; any vehicle-profile launch above has
            // already started by then, and the stop-based launch below is never reached.
            error("drawn segment found.")
        }

        // Read before the stop list is built, so a detached fragment throws here.
        val ctx = requireContext()

        // Always start from explicit START stop
        val startStopRoute = viewModel.getStartRouteData(thirdPartyLink.stops)

        // The START stop picked by the view model becomes order 0; a missing name becomes "Start".
        val startStop: NavigationStop? =
            startStopRoute?.let {
                // Carries DeeplinkSource, so the host can tell the stop came from a link.
                NavigationStop(
                    type = com.alsatra.wellsitenavigatorusa.domain_model.route.StopType.STOP,
                    coordinate = Coordinate(it.lat, it.lng),
                    order = 0,
                    source = DeeplinkSource.INSTANCE,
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
                                // Only WAYPOINT keeps its kind; any other type that is not START
                                // becomes a STOP.
                                com.alsatra.wellsitenavigatorusa.domain_model.route.StopType.WAYPOINT
                            } else {
                                com.alsatra.wellsitenavigatorusa.domain_model.route.StopType.STOP
                            },
                        coordinate = Coordinate(stop.lat, stop.lng),
                        order = i + 1,
                        source = DeeplinkSource.INSTANCE,
                        name = stop.name ?: "Stop ${i + 1}",
                        id = stop.id
                    )
                }.let { stopsAfterStart ->
                    // Insert START only if present
                    if (startStop != null) {
                        // Stops are ordered from 1 after START: [START A, WAYPOINT B, STOP C]
                        // gives A at 0, B at 1 and C at 2, and an unnamed C is called "Stop 2".
                        listOf(startStop) + stopsAfterStart
                    } else {
                        stopsAfterStart
                    }
                }

        // Launch navigation
        MapsHostLauncher.launch(ctx, Overview(null, navigationStops, NavigationRouteCategory.DISPATCHED))
    }

    /**
     * Draws one cluster as a labeled icon and hands the marker to the view model's online list;
     * any failure is logged and nothing is drawn.
     */
    private fun addCluster(cluster: MyCluster) {
        try {
            // The count is shown exactly up to 100, then as the lower bound of its range, e.g. 750
            // shows "500+" and 20000 shows "10000+".
            val count = cluster.size
            // Large cluster sizes are shown as rounded-down labels
            val shortCount = when (count) {
                in 0..100 -> count.toString()
                in 101..500 -> "100+"
                in 501..1000 -> "500+"
                in 1001..5000 -> "1000+"
                in 5001..10000 -> "5000+"
                else -> "10000+"
            }
            // The view is rendered only the first time a label is seen; later clusters with that
            // label reuse the bitmap.
            val mClusterIcon = clustersMap.getOrPut(shortCount) {
                // clusterView is inflated in onCreateView; before that the !! throws and the catch
                // below logs it.
                clusterView!!.labelText.text = shortCount
                val view = clusterView!!.rootLayout
                viewToBitmap(view)
            }

            // The snippet keeps the exact size, while the icon shows the rounded label.
            val mClusterOptions = MarkerOptions()
                .position(LatLng(cluster.latitude, cluster.longitude))
                .icon(BitmapDescriptorFactory.fromBitmap(mClusterIcon))
                .snippet(cluster.size.toString())
            val newClusterMarker = googleMap?.addMarker(mClusterOptions)
            // A tag with no id sends taps on the cluster to onMarkerClickAction's camera branch.
            newClusterMarker?.tag = MarkerTag(null, MarkerTypeEnum.CLUSTER, null)

            // Passing a null marker when the map is missing is left to the view model.
            viewModel addOnline newClusterMarker
        } catch (e: Exception) {
            Timber.tag("Cluster").e(e)
        }
    }

    /**
     * Draws a custom pin unless it is the currently selected one, which is already drawn with the
     * selected icon and would otherwise appear twice.
     */
    private fun addCustomMarker(marker: CustomMarker) {
        try {
            if (marker.id != viewModel.getSelectedMarkerId()) {
                // The view model may return no options, and then no marker is added.
                val mOptions = viewModel.createCustomMarker(marker)
                val newMarker = if (mOptions == null) {
                    null
                } else {
                    googleMap?.addMarker(mOptions)
                }
                // The tag keeps onlineId so selecting and sharing can find the stored pin again.
                newMarker?.tag = MarkerTag(
                    marker.id,
                    MarkerTypeEnum.CUSTOM_MARKER,
                    FavoriteButtonEnum.NO_BUTTON,
                    marker.onlineId
                )
                // Kept in the nearby list so refreshCustomMarkersOnMap and onCustomMarkersChanged
                // can remove it later.
                viewModel addNearby newMarker
            }
        } catch (e: Exception) {
            Timber.tag("Marker").e(e)
        }
    }

    /**
     * Draws one entrance as a labeled icon, tagged with the id of the marker it belongs to.
     */
    private fun addEntrance(entrance: Entrance) {
        try {
            val mTitle = entrance.name
            // The view is rendered only the first time a name is seen.
            val mClusterIcon = entranceMap.getOrPut(mTitle) {
                entranceView!!.labelText.text = mTitle
                val view = entranceView!!.rootLayout
                viewToBitmap(view)
            }
            val mClusterOptions = MarkerOptions()
                .position(
                    LatLng(
                        entrance.latitude,
                        entrance.longitude
                    )
                )
                .icon(BitmapDescriptorFactory.fromBitmap(mClusterIcon))
                .snippet(mTitle)
            val newClusterMarker = googleMap?.addMarker(mClusterOptions)
            // Carries the parent marker's id rather than its own, with no favorites button.
            newClusterMarker?.tag = MarkerTag(
                entrance.markerId,
                MarkerTypeEnum.ENTRANCE,
                null
            )
            // Kept in the view model's pinned list.
            viewModel addPinned newClusterMarker
        } catch (e: Exception) {
            Timber.tag("Entrance").e(e)
        }
    }

    /**
     * Draws a search-result location and makes it the selected marker.
     */
    private fun addFakeLocation(location: MyFakeLocation) {
        try {
            val mOptions = viewModel.createFakeLocationMarker(location)
            val newLocation =
                if (mOptions == null) null
                else googleMap?.addMarker(mOptions)
            newLocation?.tag = MarkerTag(
                location.id,
                MarkerTypeEnum.FAKE_LOCATION,
                FavoriteButtonEnum.NO_BUTTON
            )
            // setMarker gets null when no options were created or the map is missing.
            viewModel.setMarker(newLocation)
        } catch (e: Exception) {
            Timber.tag("Location").e(e)
        }
    }

    /**
     * Draws an online well unless it is the selected one, which is drawn separately.
     */
    private fun addLocation(location: MyLocation) {
        try {
            // The selected well keeps its own marker, so it is not drawn a second time.
            if (location.id != viewModel.getSelectedMarkerId()) {
                val data = viewModel.createLocationMarker(location)
                val markerIcon = data.first
                val newLocation =
                    if (markerIcon == null) null
                    else googleMap?.addMarker(markerIcon)
                // The color from createLocationMarker's second value is stored so a later
                // selection can recolor the marker.
                newLocation?.tag = MarkerTag(
                    location.id,
                    MarkerTypeEnum.LOCATION,
                    FavoriteButtonEnum.IS_NOT_FAVORITE,
                    status = location.status,
                    color = data.second
                )
                // Kept in the view model's online list.
                viewModel addOnline newLocation
            }
        } catch (e: Exception) {
            Timber.tag("Location").e(e)
        }
    }

    /** Measures and lays out [view] at its wrapped size and draws it into a marker icon bitmap. */
    private fun viewToBitmap(view: View): Bitmap {
        // UNSPECIFIED lets the view take its wrapped size; the view is never attached, so it has
        // to be measured here.
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(unspecified, unspecified)
        // drawToBitmap needs a laid-out view; without this call it throws.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view.drawToBitmap()
    }

    /**
     * Adds the raster overlay from getTileProvider with no fade-in at zIndex 1; without a map the
     * field becomes null.
     */
    private fun addTileOverlay() {
        tileOverlay = googleMap?.let { map ->
            val tileOverlayOptions = TileOverlayOptions()
                .tileProvider(getTileProvider())
                .fadeIn(false)
                .zIndex(1f)
            map.addTileOverlay(tileOverlayOptions)
        }
    }

    /**
     * Shows or hides the toolbar's business and jobs views. Business users see neither; other
     * users see the business view, and the jobs view only when the JOB_EXIST preference is true.
     * Returns null when the toolbar binding is missing.
     */
    private fun checkBusiness(): MapToolbarBinding? {
        val b = binding?.mapToolbar?.binding ?: return null
        // isBusiness is true only for a stored true; a missing value counts as false.
        if (isBusiness()) b.businessView.visibility = View.GONE
        else {
            b.businessView.visibility = View.VISIBLE
            // A missing JOB_EXIST preference counts as false.
            val hasJobs = PreferenceHelper.get<Boolean>(viewModel.preferences, Key.JOB_EXIST, false) ?: false
            if (hasJobs) b.jobView.visibility = View.VISIBLE
            else b.jobView.visibility = View.GONE
        }
        return b
    }

    /**
     * Opens the card of a custom pin: hides the current card, switches this marker to its selected
     * icon, makes it the selected marker, and builds the card once the pinned state is known. A
     * null marker does nothing.
     */
    private fun customMarkerSelected(
        marker: Marker?,
        markerId: String?,
        id: Int?,
        isFavorite: Boolean = false,
        customMarker: CustomMarker? = null,
        type: NavigationStopSourceType? = null
    ) {
        // Runs before setCardAsHidden, so a null marker leaves the open card as it is.
        marker ?: return
        // Hiding runs deselectMarker, so the previous selection is released before this one is
        // set.
        setCardAsHidden()
        // Update icon color
        val markerTag = marker.tag as? MarkerTag
        if (markerTag != null) {
            // The stored pin's color wins; the tag's color is used when the pin is not found.
            val markerColor =
                viewModel.findCustomMarker(markerTag.markerId)?.color ?: markerTag.color.value
            // true asks for the selected variant of the icon in that color.
            val customMarkerIcon =
                viewModel.getMarkerIcon(EnumParsers.parseFavoriteColor(markerColor), true)
            // When another marker was selected, it is deselected and this one leaves the nearby
            // list, so a refresh of nearby pins does not delete the marker now selected.
            if (markerTag.markerId != viewModel.getSelectedMarkerId()) {
                viewModel.deselectMarker()
                viewModel removeNearby marker
            }
            // The icon changes even when the marker was already selected.
            marker.setIcon(customMarkerIcon)
            viewModel.selectedMarker = marker
        }

        // The card is built inside the callback, so it appears only after the pinned state is
        // known.
        viewModel.customMarkerIsPinned(markerId) { pinned ->
            try {
                val title = marker.title
                setCardView(
                    title ?: "",
                    "",
                    marker.position.latitude,
                    marker.position.longitude,
                    FavoriteButtonEnum.NO_BUTTON,
                    MarkerType.CUSTOM_MARKER,
                    null,
                    pinned,
                    false,
                    marker,
                    markerId,
                    id,
                    isFavorite,
                    marker1 = customMarker,
                    source = type
                )
            } catch (e: Exception) {
                Timber.tag("Marker").e(e)
                Log.d("setCardView", "fail showing card: $e")
            }
            // The callback's result is Unit whether the card was built or failed.
            Unit
        }
    }

    /**
     * Saves a pin received from a share into its main folder; the completion callback does
     * nothing.
     */
    private fun customPinShared(data: MarkerData) {
        viewModel.addNewCustomMarker(
            CustomMarker(
                data.id, data.lat, data.lng, data.name, data.onlineId,
                color = data.color, order = data.order, mainFolder = data.mainFolder
            ), data.mainFolder, { }
        )
    }

    private fun existPin(data: MarkerData): Boolean {
        return viewModel.customMarkersLiveData.value?.any { pin ->
            pin.latitude!!.toDouble() == data.lat && pin.longitude!!.toDouble() == data.lng && pin.name == data.name
        } == true
    }

    /**
     * Turns a drawable into a Bitmap; a missing drawable makes the !! throw, and the catch returns
     * null.
     */
    private fun getBitmapDescriptor(@DrawableRes id: Int): Bitmap? {
        return try {
            // A null bitmap later shows an empty image in setImageBitmap.
            val drawable: Drawable = ContextCompat.getDrawable(requireContext(), id)!!
            drawable.toBitmap()
        } catch (e: Exception) {
            Timber.tag("Bitmap").e(e)
            null
        }
    }

    /**
     * Reads the card's sheet state. return inside the inline let leaves the function with the
     * behavior's state; with no binding, or when from() throws, the fallback 5 is returned.
     */
    private fun getBottomSheetState(): Int {
        return try {
            binding?.let { bottomLayout ->
                BottomSheetBehavior.from(bottomLayout.bottomSheet)?.let { behavior ->
                    return behavior.state
                }
            }
            // Reached only when binding is null.
            5
        } catch (e: Exception) {
            Timber.tag("BottomSheet").e(e)
            5
        }
    }

    /**
     * Builds the raster tile provider from remote config: the URL as stored, and the tile size
     * when positive, else 512, e.g. 0 gives 512 and 256 stays 256.
     */
    private fun getTileProvider(): TileProvider {
        // The URL is not checked here.
        val sourceUrl = remoteConfigProvider.readString(RemoteConfigKey.MAPS_PRODUCTION_SENTINEL_RASTER_SOURCE)
        val tileSize = remoteConfigProvider.readInt(RemoteConfigKey.MAPS_RASTER_SOURCE_TILE_SIZE)
            .takeIf { it > 0 } ?: 512

        // Tiles are fetched with the injected OkHttp client.
        return UrlTileProvider(tileOkHttpClient, sourceUrl, tileSize)
    }

    /**
     * The default zoom is read when the call is made: the current zoom, or 15 without a map. The
     * move is posted, so it runs after the current main-thread work and can be requested from any
     * thread.
     */
    private fun goToLocation(
        lat: Double, lon: Double, zoom: Float = googleMap?.cameraPosition?.zoom ?: 15f, animated: Boolean = false
    ) {
        // googleMap is read again when the post runs; if the view was destroyed in between,
        // nothing moves.
        Handler(Looper.getMainLooper()).post {
            val latLng = LatLng(lat, lon)
            if (animated) {
                googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
            } else {
                googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
            }
        }
    }

    /**
     * Makes the card's sheet hideable and attaches the callback once per view.
     */
    private fun initBottomSheetModal() {
        binding?.let {
            val sheetBehavior = BottomSheetBehavior.from(it.bottomSheet)
            // Without this, setCardAsHidden could not put the sheet in its hidden state.
            sheetBehavior.isHideable = true
            // Registered on the sheet of the current binding, so a new view registers again.
            sheetBehavior.addBottomSheetCallback(bottomSheetCallback)
        }
    }

    /**
     * Only a stored true counts; a missing value is false.
     */
    private fun isBusiness(): Boolean =
        PreferenceHelper.get<Boolean>(sharedPreferences, PreferenceHelper.Key.USER_IS_BUSINESS, false) == true

    /**
     * Reports true only the first time a given "google.message_id" appears in the activity's
     * intent: "A" gives true, "A" again gives false, "B" gives true. An absent or empty id gives
     * false and resets the stored id to "".
     */
    private fun isPushNotification(): Boolean {
        val extras = requireActivity().intent.extras
        val notification = extras?.getString("google.message_id", "")
        val oldKey = pushNotificationId
        pushNotificationId = notification ?: ""
        // The new id is stored before the comparison, so the next call compares against it.
        return !notification.isNullOrEmpty() && pushNotificationId != oldKey
    }

    /**
     * Reading viewLifecycleOwner throws IllegalStateException when there is no view; that is
     * turned into false.
     */
    private fun isViewLifecycleOwnerAvailable(): Boolean {
        return try {
            // The read is only a probe; the value is not used.
            viewLifecycleOwner
            true
        } catch (ex: java.lang.IllegalStateException) {
            false
        }
    }

    /**
     * Loads what the camera shows. Nothing happens while favorites are shown; otherwise nearby
     * wells are loaded or hidden, and custom pins are redrawn for the visible region. Exceptions
     * are logged.
     */
    private fun loadMarkers() {
        try {
            // Favorites mode skips the custom pin refresh as well.
            if (!showingFavorites) {
                if (viewModel.nearbyMarkersVisible.value == true) {
                    val layer = viewModel.getUserLayer()
                    val position = googleMap?.cameraPosition?.target
                    if (position != null) {
                        // Rounded zoom, e.g. 13.4 gives 13 and 13.5 gives 14; 15 without a map.
                        val zoom = googleMap?.cameraPosition?.let { it.zoom.roundToInt() } ?: 15
                        // At zoom 14 or more, or on the "FRAC" layer at any zoom, single markers
                        // are loaded; below 14 on other layers, clusters are. When
                        // nearbyMarkersVisible is null, neither loading nor hiding happens.
                        if ((zoom >= 14) || "FRAC" == layer) viewModel.loadMarkers(position)
                        else viewModel.loadClusters(position, zoom)
                    }
                } else if (viewModel.nearbyMarkersVisible.value == false) viewModel.hideNearbyMarkers()
                // Runs whether or not nearby wells are visible.
                refreshCustomMarkersOnMap()
            }
        } catch (e: Exception) {
            Timber.tag("Marker").e(e)
        }
    }

    /**
     * Opens the card for a well marker. The card is hidden and the marker recorded first; a marker
     * with no name is completed from an online lookup before the card is shown.
     */
    private fun locationSelected(
        mark: Marker?, typeLayer: String?, advancedSearch: Boolean = false, directions: Boolean = false,
        simpleMarker: Boolean = true, nextLocation: MyLocation? = null,
        navigationStopSourceType: NavigationStopSourceType? = null
    ) {
        // Hides before anything else, so a null marker still closes the previous card.
        setCardAsHidden()

        // Recorded even when null, which lets the view model clear its selection.
        viewModel.setMarker(mark)

        if (mark == null) return

        // An untagged marker gets a LOCATION tag whose id is typeLayer. A tag of another class
        // makes this cast throw.
        if ((mark.tag as MarkerTag?) == null) {
            val item = MarkerTag(typeLayer, MarkerTypeEnum.LOCATION, FavoriteButtonEnum.IS_NOT_FAVORITE)

            mark.tag = item
        }

        // A tag without an id stops here, and no card is shown.
        val markTag = mark.tag as? MarkerTag ?: return
        val markerId = markTag.markerId ?: return

        val markerAddress = mark.title
        // With no name yet (an online well comes with its id and place only), details are fetched
        // by markerId and the address is built as apiNum//county, e.g. "42-123" and "Kern" give "42-123//Kern".
        if (markerAddress.isNullOrEmpty()) {
            viewModel.selectOnlineFromId(markerId) { info ->
                mark.apply {
                    title = info.name

                    val address = "${info.apiNum}" + "//" + "${info.county}"
                    snippet = address
                }

                // The looked-up info serves both as the card's location and as its status.
                showLocationBottomSheet(
                    mark, typeLayer, advancedSearch, directions, simpleMarker, info,
                    navigationStopSourceType, info.status
                )
            }
        } else showLocationBottomSheet(
            mark, typeLayer, advancedSearch, directions, simpleMarker, nextLocation, navigationStopSourceType,
            nextLocation?.status
        )
    }

    /**
     * On a new push message, asks the activity to switch to the chat tab, but only for users with
     * the chat feature.
     */
    private fun managePushNotification() {
        if (isPushNotification()) {
            val preferences = WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", 0)
            // A missing chat feature preference counts as false.
            if (PreferenceHelper.get<Boolean>(preferences, PreferenceHelper.Key.USER_HAS_CHAT_FEATURE, false) == true) {
                requireActivity().sendBroadcast(
                    Intent("broadcast_navigate_tab").putExtra("navigate_to_tab", Tabs.CHAT)
                )
            }
        }
    }

    /**
     * Location button: runs onLocationClicked only after the subscription check passes.
     */
    private val onActivityCreatedFirstClick = View.OnClickListener {
        activityViewModel.validateSubscription(::onLocationClicked)
    }

    private val onActivityCreatedSecondClick = View.OnClickListener {
        // Navigates through navigationEvent with a fixed action id, so onCreateViewNavigate checks
        // that the action exists first.
        viewModel.navigationEvent.value = ActionOnlyNavDirections(2131427437)
    }

    /**
     * Favorites button: toggles favorites on the map after the subscription check.
     */
    private val onActivityCreatedFourthClick = View.OnClickListener {
        activityViewModel.validateSubscription(::onFavoritesInMap)
    }

    /**
     * Routes button: opens the route list after the subscription check.
     */
    private val onActivityCreatedFifthClick = View.OnClickListener {
        activityViewModel.validateSubscription(onActivityCreatedFilterAction)
    }

    private val onActivityCreatedFilterAction: () -> Unit = {
        viewModel.navigationEvent.value = ActionGlobalRouteListFragment(false)
    }

    /**
     * Nearby button: flips the visibility of nearby wells and reloads after the subscription
     * check.
     */
    private val onActivityCreatedSeventhClick = View.OnClickListener {
        activityViewModel.validateSubscription {
            // Only an explicit false becomes true; true or null becomes false.
            viewModel.nearbyMarkersVisible.value = viewModel.nearbyMarkersVisible.value == false
            loadMarkers()
        }
    }

    /**
     * Navigates only when the current destination declares the action; otherwise the directions
     * are dropped.
     */
    private val onCreateViewNavigate = { action: NavDirections ->
        if (findNavController().currentDestination?.getAction(action.actionId) != null) {
            findNavController().navigate(action)
        }
    }

    private val onCreateViewStartIntent = { intent: Intent ->
        startActivity(intent)
    }

    /**
     * Ignored while a download runs, so a second entrance cannot start before the first finishes.
     */
    private val onCreateViewEntranceSelected = { entrance: Entrance ->
        if (!activityViewModel.isDownloading) {
            viewModel.addEntrance(entrance = entrance, callback = onCreateViewMarkerIdSelected)
        }
    }

    /**
     * Called with the well's id after an entrance is added: marks a download as running, leaves
     * picker mode, and reselects the well. On an online layer the id itself is used as the online
     * id.
     */
    private val onCreateViewMarkerIdSelected = { id: String ->
        activityViewModel.isDownloading = true
        viewModel.isAddingEntrance.value = false
        // A well of an online layer is looked up online (the read-only layer does not hold it).
        viewModel.selectFromId(id, null, if (MapViewModel.currentLayerType == com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayerType.ONLINE) id else markerOnlineSelectedId) { location ->
            onCreateViewMarkerLocationPicked(id, location)
        }
    }

    /**
     * Shows the SMS consent dialog and keeps it so a later false can dismiss it.
     */
    private val onCreateViewConsentSms: (Boolean) -> Unit = { show: Boolean ->
        if (show) {
            consentSMSPopUp = showConsentSMSPopUp()
        } else {
            consentSMSPopUp?.dismiss()
        }
    }

    /**
     * Shows the toast once and resets the flag; the toast is posted only on API 28 and up, where
     * mainExecutor exists, yet the flag is reset on every level.
     */
    private val onCreateViewSecondToast = { show: Boolean ->
        if (show) {
            val message = getString(R.string.second_toast_map)
            val context = requireContext()
            // Below API 28 no toast is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                context.mainExecutor.execute { Toast.makeText(context, message, Toast.LENGTH_LONG).show() }
            }
            // Cleared after showing, so the toast appears once.
            viewModel.showSecondMapBoxToastOnce.value = false
        }
    }

    /**
     * Follows onlyFavoritesVisible: stores the mode in the static flag, may hide an open card,
     * then updates the heart icon and reloads markers when favorites are turned off.
     */
    private val onCreateViewFavoritesToggle: (Boolean) -> Unit = { isActive: Boolean ->

        showingFavorites = isActive
        if (!leaveCardOpenInNextObserveOfShowingOnlyFavorites && listOf(
                STATE_COLLAPSED,
                STATE_EXPANDED
            ).contains(getBottomSheetState())) {

            // The card is hidden only when it is open and no marker is selected, and never on the
            // observation right after a restore set the one-shot flag.
            if (viewModel.selectedMarker == null) setCardAsHidden()
        }

        leaveCardOpenInNextObserveOfShowingOnlyFavorites = false

        if (isActive) {
            // Favorites mode shows the filled heart; loading is skipped because loadMarkers does
            // nothing in this mode.
            binding?.favoritesButton?.setImageResource(R.drawable.ic_heart_fill_white)
        } else {
            // Nearby wells come back as soon as favorites are turned off.
            loadMarkers()
            binding?.favoritesButton?.setImageResource(R.drawable.ic_heart_white)
        }
    }

    /**
     * After an entrance is added, moves to the well, draws it with no favorites button, and opens
     * its card.
     */
    private val onCreateViewMarkerLocationPicked = { id: String, location: MyLocation ->

        goToLocation(location.latitude, location.longitude, animated = true)

        val (markerIdParams, markerColorParam) = viewModel.createLocationMarker(location)
        val markerWrapper = markerIdParams?.let {
            // No options from createLocationMarker means no marker, and locationSelected then only
            // hides the card.
            googleMap?.addMarker(it)
        }

        markerWrapper?.tag =
                MarkerTag(
                        markerId = location.id,
                        markerTagEnum = MarkerTypeEnum.LOCATION,
                        favoritesButton = FavoriteButtonEnum.NO_BUTTON,
                        color = markerColorParam
                )

        locationSelected(markerWrapper, id, false)
    }

    /**
     * Posts a long toast on API 28 and up only.
     */
    private val onCreateViewMessageToast = { message: String ->
        val messageForToast = message
        val context = requireContext()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            context.mainExecutor.execute { Toast.makeText(context, messageForToast, Toast.LENGTH_LONG).show() }
        }
    }

    /**
     * A true value loads markers; false is left to loadMarkers' own hiding path, which only runs
     * on other triggers.
     */
    private val onCreateViewLoadMarkers = { load: Boolean ->
        if (load) loadMarkers()
    }

    /**
     * Shows the user info dialog on true; false dismisses the one shown last.
     */
    private val onCreateViewNewUserInfo: (Boolean) -> Unit = { isOrAuth: Boolean ->
        if (isOrAuth) {
            showNewUserInfoDialog(onSaveButtonClicked = onCreateViewNewUserInfoSubmit,
                onCancelButtonClicked = { DismissUserInfoDialogReference(viewModel).invoke() }
            )
        } else {
            newUserInfoDialog?.dismiss()
        }
    }

    /**
     * Saves the entered settings, postpones the popup, and closes the dialog.
     */
    private val onCreateViewNewUserInfoSubmit: (SettingsBody) -> Unit = { newInfo: SettingsBody ->
        changePhoneViewModel.callSettingsApi(newInfo, false)
        viewModel.postponeUserInfoPopUp()
        newUserInfoDialog?.dismiss()
    }

    /**
     * Creates the referral dialog only while the field is null; dismissing does not clear the
     * field.
     */
    private val onCreateViewReferralPopUp: (Boolean) -> Unit = { show: Boolean ->

        if (show) {
            // A dialog already kept here is not built again.
            if (referralPopUp == null) {
                referralPopUp = showReferralPopUp()
            }
        } else {
            referralPopUp?.dismiss()
        }
    }

    /**
     * true shows the upgrade dialog, false dismisses the dialog kept in upgradePlanDialog.
     */
    private val onCreateViewUpgradePlan: (Boolean) -> Unit = { isUpgrade: Boolean -> if (isUpgrade) showUpgradePlanPopUp() else upgradePlanDialog?.dismiss() }

    /**
     * Uses the activity's nav controller, so destinations outside this fragment's graph can be
     * reached.
     */
    private val onCreateViewNavigateActivity = { intentDir: NavDirections ->
        requireActivity().let { activity ->
            AppContextProvider.findNavController(activity).let { navController ->
                navController.navigate(intentDir)
            }
        }
    }

    /**
     * Any value of nearbyCustomMarkersVisible reloads the custom pins.
     */
    private val onCreateViewLoadCustomMarkers = { _: Boolean ->
        viewModel.loadCustomMarkers()
    }

    /**
     * Wraps the share intent in a chooser titled with the send-to string.
     */
    private val onCreateViewShareChooser = { shareIntent: Intent ->
        startActivity( Intent.createChooser(shareIntent, getString(R.string.intent_chooser_send_to)))
    }

    /**
     * Same one-shot pattern as the second toast, with its own flag.
     */
    private val onCreateViewMapboxToast = { show: Boolean ->
        if (show) {
            val message = getString(R.string.mapbox_toast)
            val context = requireContext()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                context.mainExecutor.execute { Toast.makeText(context, message, Toast.LENGTH_LONG).show() }
            }
            viewModel.showMapBoxToastOnce.value = false
        }
    }

    /**
     * Any emission asks the activity to show its snackbar.
     */
    private val onCreateViewSnackbar = { _: Unit ->
        activityViewModel.snackbarMessage.value = true
    }

    /**
     * true builds and shows a new phone dialog; false dismisses the current one.
     */
    private val onCreateViewPhoneNumberDialog: (Boolean) -> Unit = { show: Boolean ->
        if (show) onShowFillPhoneNumberDialog() else phoneNumberDialog?.dismiss()
    }

    /**
     * Opens a marker chosen elsewhere in the app. Handled only while isMarkerSelected is false,
     * which this sets, so later emissions are ignored until that flag is reset.
     */
    private val onCreateViewSelectMarker = { selected: String? ->
        if (!activityViewModel.isMarkerSelected) {
            // Set before the asynchronous work, so a second emission in the meantime is ignored.
            activityViewModel.isMarkerSelected = true
            viewModel.loadFavoritesInfo {
                // The old selected marker is removed before the new one is drawn.
                viewModel.selectedMarker?.remove()
                // The selected id must be non-null here; the !! throws otherwise.
                viewModel.selectFromId(selected!!, null, markerOnlineSelectedId) { location ->
                    onCreateViewFavoriteLocationPicked(selected, location)
                }
            }
        }
    }

    /**
     * Same as onCreateViewMarkerLocationPicked, except the marker is tagged as a favorite.
     */
    private val onCreateViewFavoriteLocationPicked = { id: String, location: MyLocation ->

        goToLocation(location.latitude, location.longitude, animated = true)

        val (markerFavoriteParams, markerColorParam) = viewModel.createLocationMarker(location)
        val markerWrapper = markerFavoriteParams?.let {
            googleMap?.addMarker(it)
        }

        markerWrapper?.tag =
                MarkerTag(
                        markerId = location.id,
                        markerTagEnum = MarkerTypeEnum.LOCATION,
                        favoritesButton = FavoriteButtonEnum.IS_FAVORITE,
                        color = markerColorParam
                )

        locationSelected(markerWrapper, id, false)
    }

    private fun onMapRefresh(f: MapFragment, s: String) {
        viewModel.clearSelectedMarkers()
        googleMap?.clear()
        when {
            showingFavorites -> onFavoritesInMap(true)
            else -> {
                if (viewModel.nearbyCustomMarkersVisible.value == true) {
                    viewModel.showNearbyCustomMarkers()
                } else viewModel.clearHiddenCustomMarkersInMap()

                if (viewModel.nearbyMarkersVisible.value == true) {
                    viewModel.showNearbyMarkers()
                } else viewModel.hideNearbyMarkers()
            }
        }
    }

    /**
     * Observes markerChanges. While isTrialActive is false it sets that flag, closes an open card
     * and shows or hides nearby wells per the value; later emissions are ignored until the flag is
     * reset.
     */
    private fun onTrialStatusChanged(f: MapFragment, b: Boolean) {
        if (!activityViewModel.isTrialActive) {
            val isLoadingMarkers = viewModel.isLoadingMarkers.value
            // Waits while markers are loading, including while the loading state is still null.
            if (isLoadingMarkers != false) return
            // Set before acting, so only one emission is handled.
            activityViewModel.isTrialActive = true
            // Only an open card, collapsed or expanded, is hidden.
            if (f.getBottomSheetState() == BottomSheetBehavior.STATE_COLLAPSED
                || f.getBottomSheetState() == BottomSheetBehavior.STATE_EXPANDED
            ) {
                f.setCardAsHidden()
            }
            // The value picks between showing and hiding nearby wells.
            if (b) {
                viewModel.showNearbyMarkers()
            } else {
                viewModel.hideNearbyMarkers()
            }
        }
    }

    /**
     * Same one-shot pattern for custom pins, guarded by isDradeTo.
     */
    private fun onDradeToChanged(f: MapFragment, b: Boolean) {
        if (!activityViewModel.isDradeTo) {
            // Set first, so repeated emissions do nothing.
            activityViewModel.isDradeTo = true
            if (f.getBottomSheetState() == BottomSheetBehavior.STATE_COLLAPSED
                || f.getBottomSheetState() == BottomSheetBehavior.STATE_EXPANDED
            ) {
                f.setCardAsHidden()
            }
            if (b) {
                viewModel.showNearbyCustomMarkers()
            } else {
                viewModel.clearHiddenCustomMarkersInMap()
            }
        }
    }

    /**
     * Guarded by isPremiumUser: the first emission clears the hidden markers and redraws the map;
     * the value itself is not read.
     */
    private fun restoreLayerFromPreferences(f: MapFragment, b: Boolean?) {
        if (!activityViewModel.isPremiumUser) {
            // Set before the call, so only one clear runs.
            activityViewModel.isPremiumUser = true
            viewModel.clearAndRemoveHiddenMarkers { text ->
                onPinnedMarkerCleared(f, text)
            }
        }
    }

    /**
     * Runs after the pinned markers were cleared: reports it, then redraws custom pins and nearby
     * wells from their visibility flags.
     */
    private fun onPinnedMarkerCleared(f: MapFragment, text: String) {
        Toast.makeText(requireContext(), "Pinned $text cleared", Toast.LENGTH_SHORT).show()
        // Skipped while markers load; the toast has already been shown.
        if (viewModel.isLoadingMarkers.value != false) return
        // Clears everything drawn, including the selected marker and any tile overlay.
        googleMap?.clear()
        if (viewModel.nearbyCustomMarkersVisible.value == true) {
            viewModel.showNearbyCustomMarkers()
        } else {
            viewModel.clearHiddenCustomMarkersInMap()
        }
        if (viewModel.nearbyMarkersVisible.value == true) {
            viewModel.showNearbyMarkers()
        } else {
            viewModel.hideNearbyMarkers()
        }
    }

    /**
     * Shows favorites for the chosen folder; a null folder passes a null id. isFiltering blocks
     * repeats until onFavoritesInMap resets it.
     */
    private fun onFoldersChanged(f: MapFragment, folder: Folder?) {
        if (activityViewModel.isFiltering) return
        // Set before showFavorites, so a second folder event does nothing until reset.
        activityViewModel.isFiltering = true
        viewModel.showFavorites(folder?.folderId)
    }

    /**
     * For a true value and a user who is not a business user, clears the trigger, sets the job
     * filter radius to 25 and shows the jobs tooltip.
     */
    private fun onJobFilterChanged(f: MapFragment, b: Boolean) {
        if (b && !f.isBusiness()) {
            viewModel.jobsTooltipTrigger.value = false
            // Stored before the tooltip is shown.
            PreferenceHelper.put(
                viewModel.preferences,
                PreferenceHelper.Key.JOB_FILTER_RADIUS,
                25
            )
            f.showJobsTooltip()
        }
    }

    /**
     * After the already-routing popup is confirmed: clears the ongoing navigation, routes to the
     * stored point, and clears the value so it is not handled twice.
     */
    private fun onAlreadyRouting(f: MapFragment, data: AlreadyRoutingData?) {
        if (data != null) {
            navigationOnGoing = OnNavigationType.NONE
            f.routeToWell(data.latLng, data.name)
            // Clearing the value stops a later observer from routing again.
            activityViewModel.subscriptionState.value = null
        }
    }

    /**
     * Shows any view model message as a short toast.
     */
    private fun onToastMessage(f: MapFragment, s: String) = Toast.makeText(f.requireContext(), s, Toast.LENGTH_SHORT).show()

    private fun onShareMessage(f: MapFragment, s: String) = Toast.makeText(f.requireContext(), s, Toast.LENGTH_SHORT).show()

    private fun onDownloadingChanged(f: MapFragment, b: Boolean) {
        if (b) {
            loadingDialog = f.showLoadingDialog()
        } else {
            loadingDialog?.dismiss()
        }
    }

    /**
     * Adds a pin received from a share, then clears userState so the same pin is not added again
     * when the observer gets the last value.
     */
    private fun onCustomPinShared(f: MapFragment, data: MarkerData?) {
        if (data != null) {
            f.customPinShared(data)
            // Cleared only after the pin was handed to the view model.
            activityViewModel.sharedMarkerData.value = null
        }
    }

    private fun onMapsHostClick(f: MapFragment, view: View) {
        MapsHostLauncher.launch(f.requireContext(), MapsHostDefaultScreen)
    }

    /**
     * Replaces the drawn wells with the new list. The observer always passes a list, so the !!
     * holds.
     */
    private fun onLocationsChanged(f: MapFragment, locations: List<MyLocation>?) {
        // The previous selection is cleared before the new markers are drawn.
        f.viewModel.clearSelectedMarkers()
        locations!!.forEachIndexed locations@{ i, _ ->
            f.addLocation(locations[i])
        }
    }

    /**
     * Redraws custom pins: every nearby custom marker is removed, then only the pins inside the
     * visible region are added.
     */
    private fun onCustomMarkersChanged(f: MapFragment, markers: List<CustomMarker>?) {
        // Removed from the map and from the list, so the list only holds what is drawn.
        f.viewModel.nearbyMarkers.run {
            forEach { it.remove() }
            clear()
        }
        // Null when there is no map or no visible region.
        val visibleBounds = f.googleMap?.let {
            val visibleRegion = it.projection.visibleRegion
            visibleRegion?.latLngBounds
        }
        // Without a known visible region every marker is added
        val markersToAdd = markers!!.filter { marker ->
            visibleBounds?.contains(LatLng(marker.latitude, marker.longitude)) ?: true
        }
        // addCustomMarker skips the pin that is selected.
        markersToAdd.forEach { marker ->
            f.addCustomMarker(marker)
        }
    }

    /**
     * Replaces the drawn clusters; the observer always passes a list.
     */
    private fun onClustersChanged(f: MapFragment, clusters: List<MyCluster>?) {
        f.viewModel.clearSelectedMarkers()
        clusters!!.forEachIndexed clusters@{ i, _ ->
            f.addCluster(clusters[i])
        }
    }

    /**
     * Replaces the temporary markers with the new entrances; a null list only clears.
     */
    private fun onEntrancesChanged(f: MapFragment, entrances: List<Entrance>?) {
        // Cleared even when the new list is null.
        f.viewModel.clearTemporaryMarkers()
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

    private fun onCreateViewEventObserved(value: Boolean?) {
        activityViewModel.mapScreenEvent.value = true
    }

    /**
     * Nulling after dismiss lets a later delete build a new dialog.
     */
    private fun onDismissConfirmDeletePopUpDialog() {
        confirmDeletePopUpDialog?.dismiss()
        confirmDeletePopUpDialog = null
    }

    /**
     * Toggles the favorites on the map. When the callback reports no favorites,
     * the folder selection sheet is opened instead.
     */
    internal fun onFavoritesInMap(isFromtoggle: Boolean = false) {
        // isFromtoggle is passed on to the view model.
        viewModel.toggleFavorites(isFromtoggle) { isFavoritesAvailable ->
            if (isFavoritesAvailable) {
                // Favorites were loaded successfully.
                activityViewModel.isFiltering = false
                activityViewModel.successMessage.value = null
            } else {
                // Opens the folder picker with a list holding one null entry.
                viewModel.selectFoldersEvents.value =
                    ActionMapFragmentToSelectFoldersSheetModalFragment(
                        SelectedFolders(list = listOf(null)),
                    )
            }
        }
    }

    /**
     * Forgets the selection that came with the last extras.
     */
    private fun onResumeClearSelection() {
        markerSelectedId = ""
        markerSelectedGates = ""
    }

    /**
     * Runs after favorites load on resume. It reloads layer data unless a refresh was already
     * done, updates the download banner, and then restores marker as the selected one when its tag
     * qualifies.
     */
    private fun onResumeMarkerSelected(marker: Marker?, payLoad: Any?) {
        // isRefreshing true means the data was already refreshed, so only the flag is cleared.
        if (viewModel.isRefreshing.value != true) { // Update the states of the selected states
            viewModel.loadSelectedStates()
            viewModel.loadLayer()
            viewModel.setNearbySettings()
            viewModel.loadCustomMarkers()
        } else {
            viewModel.isRefreshing.value = false // Refresh on resume has been done
        }

        // The banner decision waits for the layer check.
        activityViewModel.isSelectedLayerDownloaded { isDownloaded ->
            when {
                !isDownloaded -> {
                    // The selected layer is not downloaded: show the download banner when it applies.
                    if (shouldShowDownloadBanner()) {
                        activityViewModel.showProgress.value = true
                    } else {
                        activityViewModel.hideProgress()
                    }
                }

                else -> {
                    // Layer is downloaded — make sure the banner is hidden.
                    activityViewModel.hideProgress()
                }
            }

            // A null marker skips the restore, but the banner is still updated above.
            if (marker != null) {
                // The tag saved before the card was hidden is put back on the marker.
                if (payLoad != null) {
                    marker.tag = payLoad
                }

                // Read from payLoad, not from the marker.
                val markerStoredTag = payLoad as? MarkerTag
                val markerLoadedTag = viewModel.selectedMarker?.tag as? MarkerTag

                // Only take over the marker when the loaded one has no id and is not a fake location.
                if ((markerLoadedTag?.markerId != null ||
                        markerLoadedTag?.markerTagEnum != MarkerTypeEnum.FAKE_LOCATION) &&
                    markerLoadedTag?.markerId == null &&
                    (markerLoadedTag != null || markerStoredTag != null)
                ) {
                    // This condition holds only when the selected marker's tag has no id, is not
                    // FAKE_LOCATION, and some tag exists: a new-pin tag passes, while a LOCATION
                    // tag with id "12" does not.
                    viewModel.selectedMarker = marker
                    // The reset in finally runs even when nothing was restored because of the
                    // pending flag.
                    try {
                        // Skip the restore while a new marker is pending.
                        if (!isNewMarkerPending) {
                            restoreMarkerOnView(marker)
                        }
                    } finally {
                        // Always reset, even if `restoreMarkerOnView` throws.
                        isNewMarkerPending = false
                    }
                }
            }
        }
    }

    /**
     * Decodes the entrances list that came with the extras and selects the well with it. The list
     * is Base64 of UTF-8 JSON; an empty string or unparsable JSON gives an empty list.
     */
    private fun onReceiveBundleExtrasEntrances(
        arguments: Bundle,
        keyId: String,
        keySource: String,
        keyIsOnRoute: Boolean?,
        markerEntrancesListType: Boolean,
    ) {
        // A missing key becomes "".
        val encodedEntrances = arguments.get("marker_entrances_list") as String? ?: ""
        val type = object : TypeToken<List<Entrance>>() {}.type
        // NO_WRAP matches encoded text with no line breaks.
        val decodedBytes = Base64.decode(encodedEntrances, Base64.NO_WRAP)
        // Gson returns null for empty input; that becomes an empty list.
        val entrancesList: List<Entrance> = try {
            val list = Gson().fromJson<List<Entrance>>(
                String(decodedBytes, Charsets.UTF_8),
                type,
            ) ?: listOf()
            list
        } catch (e: Exception) {
            listOf()
        }
        // keySource is passed as the user layer, markerEntrancesListType as withAnimation, and a
        // null keyIsOnRoute as false.
        selectLocationMarkerById(
            keyId,
            keySource,
            keyIsOnRoute ?: false,
            entrancesList,
            markerEntrancesListType,
            FavoriteSource.INSTANCE,
        )
    }

    private fun onReceiveBundleExtrasNavigation(routeSelected: Int, isWVzStandards: Boolean, linkedData: ThirdPartlyLinkData?) {
        // Reset the navigation state and load the selected route.
        MapFragment.navigationOnGoing = OnNavigationType.NONE
        // A route loaded from here is treated as a fresh one.
        viewModel.loadRoute(routeSelected, isWVzStandards, linkedData)
    }

    /**
     * Moves the camera to the last known location, or to the first center when no location is known.
     */
    fun onLocationClicked() {
        // lastLocation is lateinit, so it is read only after isInitialized.
        val knownLocation: Location? = if (::lastLocation.isInitialized) lastLocation else null
        // Animates at zoom 14 to the known location or to firstCenter.
        goToLocation(
            knownLocation?.latitude ?: firstCenter.latitude,
            knownLocation?.longitude ?: firstCenter.longitude,
            14f,
            true,
        )
    }

    /**
     * Sets up the map once it is ready and restores the selected marker or the camera position.
     */
    private fun onMapReady(gMap: GoogleMap) {
        // getMapAsync can answer after the view is gone; then nothing is set up.
        if (isAdded && view != null && isViewLifecycleOwnerAvailable()) {
            // The maps SDK is initialized once per view model, whose flag outlives the view.
            if (!viewModel.initialized.get()) {
                // Uses the application context, which does not hold on to this fragment.
                MapsInitializer.initialize(viewModel.getApplication<Application>().applicationContext)
                viewModel.initialized.set(true)
            }

            // Disable the built-in Google Maps compass
            gMap.uiSettings.isCompassEnabled = false
            // Stored before restoring, since the restore paths draw on googleMap.
            googleMap = gMap

            // Restore order: the marker still held in memory, then the selection saved in onStop,
            // then the cached camera, then the first center.
            viewModel.selectedMarker?.let {
                restoreMarkerOnView(it)
            } ?: run {
                // No marker in memory: restore the saved selection, if any
                viewModel.markerSelection?.let {
                    restoreMarkerFromSavedState(it)
                } ?: run {
                    // Move the camera to the stored position if it is set
                    val cameraPosition = viewModel.cachedCameraPosition
                    // A cached camera is moved to without animation.
                    if (cameraPosition != null) {
                        // A restored camera counts as the first search having happened.
                        firstSearch = false
                        gMap.moveCamera(
                            CameraUpdateFactory.newCameraPosition(cameraPosition),
                        )
                    } else if (goToFirstCenter) {
                        // Otherwise center the map once on the user's last known location
                        lifecycleScope.launch {
                            try {
                                // May return null; firstCenter then stays at its default.
                                val userLatLng = viewModel.getLastKnownLocation(
                                    requireContext().applicationContext,
                                )
                                userLatLng?.let {
                                    firstCenter = it
                                }
                            } catch (e: Exception) {
                                Timber.tag("GetLastKnownLocationInOnCreate").e(e)
                            }

                            // Go to the first center even if the user location is not available
                            if (viewModel.selectedMarker == null) { // if user selected a marker don't go to first center
                                // Zoom 1 shows a wide area; skipped when a marker was selected
                                // while the location was being looked up.
                                goToLocation(firstCenter.latitude, firstCenter.longitude, 1f)
                            }
                        }

                        // Cleared before the coroutine finishes, so a second map-ready does not
                        // center again.
                        goToFirstCenter = false
                    }
                }
            }

            // The location layer is only turned on when permission was already granted.
            setUpLocationPermission()
            // Listeners are set last, after the restore has placed the camera.
            setMapListeners()
        }
    }

    /**
     * Nulls the field so a later addTileOverlay is not mixed up with a removed overlay.
     */
    private fun removeTileOverlay() {
        tileOverlay?.remove()
        tileOverlay = null
    }

    /**
     * Asks before deleting a custom pin. The second text cancels; the first deletes with
     * applyPinkMarkers as the completion, which callers use to hide the card. The dialog cannot be
     * cancelled by back or outside taps.
     */
    private fun onShowConfirmDeletePopUpDialog(
        id: String,
        customMarkerId: Int?,
        applyPinkMarkers: () -> Unit,
    ) {
        val binding =
            TextPairBinding.inflate(LayoutInflater.from(requireContext()))

        // Cancel only closes the dialog.
        binding.secondText.setOnClickListener {
            onDismissConfirmDeletePopUpDialog()
        }

        // The dialog is dismissed immediately; the delete finishes in the view model.
        binding.firstText.setOnClickListener {
            viewModel.deleteCustomMarker(id, customMarkerId, applyPinkMarkers)
            onDismissConfirmDeletePopUpDialog()
        }

        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.setView(binding.root)
        // Only the two texts can close it.
        dialogBuilder.setCancelable(false)
        confirmDeletePopUpDialog = dialogBuilder.create()
        confirmDeletePopUpDialog?.show()
    }

    /**
     * Builds the phone number prompt with submit, later and postpone actions; every action closes
     * the dialog.
     */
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
            setCancelable(false)

            // Submit is enabled whenever the field has non-blank text.
            binding.fieldEdit.addEditTextWatcher(object :
                TextWatcherCallback {
                override fun afterTextChanged(s: String) {
                }

                // Called on every change.
                override fun onTextChange(s: String) {
                    binding.fieldSubmitBtn.isEnabled = s.isNotBlank()
                }
            })

            // Clears the prompt flag before submitting the number.
            binding.fieldSubmitBtn.setOnClickListener {
                val phoneNumber = binding.fieldEdit.text.toString()
                viewModel.isPhoneNumberPrompt.value = false
                changePhoneViewModel.submit(phoneNumber)
                phoneNumberDialog?.dismiss()
            }

            // "Later" delays the verification.
            binding.fieldLaterBtn.setOnClickListener {
                viewModel.delayPhoneNumberVerification()
                phoneNumberDialog?.dismiss()
            }

            // "Postpone" cancels the verification.
            binding.fieldPostponeBtn.setOnClickListener {
                viewModel.canceledPhoneNumberVerification()
                phoneNumberDialog?.dismiss()
            }
        }

        phoneNumberDialog?.show()
    }

    /**
     * Listens for the three map actions; called from onResume and paired with unregisterReceiver
     * in onPause.
     */
    private fun registerBroadcastReceivers() {
        val intentFilter = IntentFilter().apply {
            addAction("BROADCAST_LOCATION_PERMISSION_GRANTED")
            addAction("BROADCAST_PIN_ADD_TO_MY_PINS")
            addAction("BROADCAST_CUSTOM_PIN_ADDED")
        }

        // ContextCompat applies the export flag on every API level.
        ContextCompat
            .registerReceiver(
                requireContext(),
                mapBroadcastReceiver,
                intentFilter,
                // receiver is not exported to other apps
                4
            )
    }

    /**
     * Redraws custom pins inside the visible region. When no pin list was loaded yet it returns
     * and leaves the drawn pins; an empty list removes them all.
     */
    private fun refreshCustomMarkersOnMap() {
        // Null means no list has been loaded yet.
        val customPins = viewModel.customMarkersLiveData.value ?: return

        // Removes every nearby custom marker from the map and empties the list.
        viewModel.nearbyMarkers.run {
            forEach(Marker::remove)
            clear()
        }

        // Null without a map or a visible region, in which case every pin is drawn.
        val currentBounds = googleMap?.projection?.visibleRegion?.latLngBounds

        // Pins outside the region are not drawn.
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

    /**
     * Sets the card's sheet state; hiding also deselects the marker. Exceptions from the sheet are
     * logged.
     */
    private fun setBottomSheetState(state: Int) {
        try {
            binding?.let {
                val sheetBehavior: BottomSheetBehavior<*>? = BottomSheetBehavior.from(it.bottomSheet)
                sheetBehavior?.let {
                    // Set on every call, so dragging down from expanded skips the collapsed state.
                    it.skipCollapsed = true
                    it.state = state
                    // Hiding deselects the marker, keeping it on the map when
                    // dontRemoveHideSelected is set.
                    if (state == BottomSheetBehavior.STATE_HIDDEN) {
                        viewModel.deselectMarker(
                            googleMap?.cameraPosition?.zoom?.roundToInt(),
                            dontRemoveHideSelected,
                            markerOnlineSelectedId,
                        )

                        // The flag is reset after one hide.
                        if (dontRemoveHideSelected) {
                            dontRemoveHideSelected = false
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.tag("BottomSheet").e(e)
        }
    }

    /**
     * Without a map the restore is skipped.
     */
    private fun restoreMarkerOnView(marker: Marker) {
        if (googleMap != null) {
            restoreMarkerAsSelected(marker)
        }
    }

    /**
     * Restores a selection from a live marker.
     */
    private fun restoreMarkerAsSelected(marker: Marker) {
        when (val tag = marker.tag as? MarkerTag) {
            // An untagged marker is treated as a new pin at its position.
            null -> {
                leaveCardOpenInNextObserveOfShowingOnlyFavorites = true
                selectLatLngMarker(marker.position)
            }

            else -> {
                // A tagged marker goes through the same path as a saved selection.
                restoreMarkerFromSavedState(
                    SavedMarkerSelection(tag, marker.position, marker.title),
                )
            }
        }
    }

    /**
     * Reopens a saved selection by its tag type; other types are ignored. Each restore sets the
     * one-shot flag first so the favorites observer keeps the card open.
     */
    private fun restoreMarkerFromSavedState(selection: SavedMarkerSelection) {
        // Set before any branch.
        leaveCardOpenInNextObserveOfShowingOnlyFavorites = true
        when (selection.tag.markerTagEnum) {
            MarkerTypeEnum.CUSTOM_MARKER -> {
                val id = selection.tag.markerId ?: return
                // On a shared layer the pin is rebuilt from its id, which showLocation parses as
                // an Int.
                if (viewModel.isSharedLayer) {
                    // A null sharedLayerId becomes "".
                    showLocation(id, selection.position, viewModel.sharedLayerId ?: "")
                } else {
                    selectCustomMarkerFromId(
                        id = id,
                        latitude = selection.position.latitude,
                        longitude = selection.position.longitude,
                    )
                }
            }

            MarkerTypeEnum.LOCATION -> {
                val id = selection.tag.markerId ?: return
                // Without a user layer a well cannot be looked up, and nothing is restored.
                val userLayer = viewModel.getUserLayer() ?: return
                // A set online layer means the well is looked up online.
                if (viewModel.onlineLayer != null) {
                    selectLocationMarkerByIdOnline(
                        id = id,
                    )
                } else {
                    selectLocationMarkerById(
                        id = id,
                        userId = userLayer,
                    )
                }
            }

            // Uses the fake location held by the view model; null shows nothing.
            MarkerTypeEnum.FAKE_LOCATION -> {
                selectLocationMarkerFromMoreSearch(viewModel.fakeLocation)
            }

            // A new pin is recreated at the saved position.
            MarkerTypeEnum.ADD_CUSTOM_MARKER -> {
                selectLatLngMarker(selection.position)
            }

            else -> Unit
        }
    }

    /**
     * Drops a new-pin marker at latLng, makes it the selected marker, shows the new-pin card and
     * animates the camera there.
     */
    private fun selectLatLngMarker(latLng: LatLng) {
        val options = MarkerOptions()
            .position(LatLng(latLng.latitude, latLng.longitude))
            .icon(viewModel.addIcon)
        // Null without a map; the card is still shown below.
        val marker = googleMap?.addMarker(options)
        marker?.tag = MarkerTag(
            null,
            MarkerTypeEnum.ADD_CUSTOM_MARKER,
            FavoriteButtonEnum.NO_BUTTON,
        )
        // The new pin replaces the currently selected marker
        if (marker != null) {
            // Other selections are cleared before this pin becomes the selected marker.
            viewModel.clearSelectedMarkers()
            marker.setIcon(viewModel.addIcon)
            viewModel.selectedMarker = marker
        }

        try {
            // A failure to build the card is logged and the camera still moves.
            setCardView(
                "",
                "",
                latLng.latitude,
                latLng.longitude,
                FavoriteButtonEnum.NO_BUTTON,
                MarkerType.ADD_CUSTOM_MARKER,
                null,
                false,
                false,
                marker1 = CustomMarker(
                    id = "",
                    latitude = latLng.latitude,
                    longitude = latLng.longitude,
                    name = "New Pin",
                    onlineId = 0,
                    color = FavoriteColors.DEFAULT.value,
                    status = 0,
                ),
                source = NewPinSource.INSTANCE,
            )
        } catch (ex: Exception) {
            Timber.tag("LatLng").e(ex)
            Log.d("setCardView", "fail showing card: $ex")
        }
        // The current zoom is kept.
        goToLocation(latLng.latitude, latLng.longitude, animated = true)
    }

    /**
     * Selects a custom pin by id. On success the camera moves to zoom 14 and the pin is drawn and
     * opened; on error it moves to the given coordinates when both are set.
     */
    internal fun selectCustomMarkerFromId(
        id: String,
        latitude: Double? = null,
        longitude: Double? = null,
        source: NavigationStopSourceType? = null,
    ) {
        // The drawing happens in the view model's callback, after the pin was found.
        viewModel.selectCustomMarkerFromId(
            customMarkerId = id,
            latitude = latitude,
            longitude = longitude,
            callback = {
                goToLocation(it.latitude, it.longitude, 14.0f)

                val options = viewModel.createCustomMarker(it)
                val marker = if (options != null) googleMap?.addMarker(options) else null
                marker?.tag = MarkerTag(
                    it.id,
                    MarkerTypeEnum.CUSTOM_MARKER,
                    FavoriteButtonEnum.NO_BUTTON,
                    it.onlineId,
                    color = EnumParsers.parseFavoriteColor(it.color),
                )
                customMarkerSelected(marker, it.id, it.onlineId, customMarker = it, type = source)
            },
            error = {
                if (latitude != null && longitude != null) {
                    // Only both coordinates together are used.
                    goToLocation(latitude, longitude, 14.0f)
                }
            },
        )
    }

    /**
     * Selects a well from the local layer: draws it as a favorite, moves to zoom 14, pins it, then
     * opens its card and adds the given entrances.
     */
    private fun selectLocationMarkerById(
        id: String,
        userId: String,
        showCard: Boolean = false,
        entrances: List<Entrance> = emptyList(),
        withAnimation: Boolean = true,
        source: NavigationStopSourceType? = null,
    ) {
        // markerOnlineSelectedId is passed so the view model can tell a local selection from an
        // online one.
        viewModel.selectLocationMarkerById(
            id,
            userId,
            markerOnlineSelectedId,
        ) {
            val pair = viewModel.createLocationMarker(it)
            val options = pair.first
            val marker = if (options != null) googleMap?.addMarker(options) else null
            // Tagged as a favorite, because this path opens favorites.
            marker?.tag = MarkerTag(
                it.id,
                MarkerTypeEnum.LOCATION,
                FavoriteButtonEnum.IS_FAVORITE,
                color = pair.second,
            )

            // Zoom 14 regardless of the current zoom.
            goToLocation(it.latitude, it.longitude, 14.0f)
            // The card opens only after the marker is pinned.
            viewModel.addToPinnedMarkers(
                marker,
                onPinned = {
                    locationSelected(
                        marker,
                        id,
                        nextLocation = it,
                        navigationStopSourceType = source,
                    )
                    for (entrance in entrances) {
                        // Each entrance is drawn once the view model has stored it.
                        viewModel.addEntrance(entrance) { addEntrance(entrance) }
                    }
                },
            )
        }
    }

    /**
     * Selects a well from the online layer with the same steps as the local path, and also puts
     * its marker in hiddenMarkers.
     */
    private fun selectLocationMarkerByIdOnline(
        id: String,
        showCard: Boolean = false,
        withAnimation: Boolean = true,
        source: NavigationStopSourceType? = null,
    ) {
        viewModel.selectLocationMarkerByIdOnline(id) {
            val pair = viewModel.createLocationMarker(it)
            val options = pair.first
            val marker = if (options != null) googleMap?.addMarker(options) else null
            marker?.tag = MarkerTag(
                it.id,
                MarkerTypeEnum.LOCATION,
                FavoriteButtonEnum.IS_FAVORITE,
                color = pair.second,
            )

            goToLocation(it.latitude, it.longitude, 14.0f)
            if (marker != null) {
                // A null marker is not added.
                viewModel.hiddenMarkers.add(marker)
            }
            // Gets the activity's current layer and the online id, and opens the card once pinned.
            viewModel.addToPinnedMarkers(
                marker,
                activityViewModel.layerChanges.value,
                markerOnlineSelectedId,
            ) {
                locationSelected(
                    marker,
                    id,
                    nextLocation = it,
                    navigationStopSourceType = source,
                )
            }
        }
    }

    /**
     * Shows a search result: draws it, moves to zoom 14 and opens its card; null does nothing.
     */
    private fun selectLocationMarkerFromMoreSearch(location: MyFakeLocation?) {
        location?.let {
            addFakeLocation(it)
            goToLocation(it.latitude, it.longitude, 14.0f)
            try {
                // descriptionType sets which views the card shows; a null description becomes "".
                setCardView(
                    it.name,
                    it.description ?: "",
                    it.latitude,
                    it.longitude,
                    FavoriteButtonEnum.NO_BUTTON,
                    it.descriptionType,
                    null,
                    false,
                    false,
                )
            } catch (ex: Exception) {
                Timber.tag("Bundle").e(ex)
            }
        }
    }

    /**
     * Collapses the card; the peek height is set on a later frame, after the scroll container has
     * its measured height.
     */
    private fun setCardAsCollapsed(): MapBinding? = binding?.apply {
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // The post waits for layout, since the height reads 0 before measurement.
        cardContent.scrollContainer.post {
            behavior.peekHeight = cardContent.scrollContainer.height
        }
        // The state is set right away, before the posted peek height.
        setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    private fun setCardAsExpanded() {
        setBottomSheetState(BottomSheetBehavior.STATE_EXPANDED)
    }

    private fun setCardAsHidden() {
        setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN)
    }

    /**
     * Builds the card for a marker: texts, rounded coordinates, the layer-dependent labels, the
     * views shown for each marker type, the entrance list and every card click. Expanding or
     * collapsing happens later, in bindRouteAdapter, once getEntrances answers.
     */
    private fun setCardView(name:String,
                            geologicalName:String?,
                            latitude:Double,
                            longitude:Double,
                            viewStatus: FavoriteButtonEnum,
                            type: MarkerType?,
                            county: String?,
                            pinned: Boolean,
                            isFavorite:Boolean,
                            marker: Marker? = null,
                            markerId:String? = null,
                            markerIndex:Int? = null,
                            controlFromOutside:Boolean = false,
                            note: String? = "",
                            myLocation: MyLocation? = null,
                            marker1: CustomMarker? = null,
                            source: NavigationStopSourceType? = null){

        var title = name
        var entranceName = geologicalName
        var longPressText = ""
        var hidePinned = pinned
        val latitudeString = latitude.toString()
        val longitudeString = longitude.toString()
        // The layer used for labels.
        var url = activityViewModel.layerChanges.value
        // The activity's layer is used only for the online selection; otherwise the user's layer,
        // e.g. markerOnlineSelectedId "" and markerId "123" take the user layer.
        if(url == null || markerOnlineSelectedId != markerId){
            url = viewModel.getUserLayer()
        }
        // BigDecimal from the decimal text, so "29.7604267" becomes "29.760427".
        val latitudeCoordinate = BigDecimal(latitudeString).setScale(6, RoundingMode.HALF_EVEN).toPlainString()
        val longitudeCoordinate = BigDecimal(longitudeString).setScale(6,RoundingMode.HALF_EVEN).toPlainString()
        // The button title depends on the marker type and the layer.
        val titleBtn = createCardButtonTitle(type,url)
        // "RIGS" and "SWD" name their own entrance; every other layer says Well.
        val entranceTypeTitle = when(url){
            "RIGS" -> "Entrance to the Rig"
            "SWD" -> "Entrance to the SWD"
            else -> "Entrance to the Well"
        }

        // Hides the activity's progress whenever a card opens.
        activityViewModel.progressVisible.value = false
        activityViewModel.isFirstLaunch = true
        // The action row shows only for custom pins and wells.
        when(type){
            MarkerType.CUSTOM_MARKER,MarkerType.API_MARKER -> binding?.markerActions?.isVisible = true
            else -> binding?.markerActions?.isVisible = false
        }
        // Sets the pin icon before the views are filled.
        setPinnedImage(hidePinned)

        binding?.apply {
            sheetContent.routeList.isNestedScrollingEnabled=true
        }

        // Handles the entrance rows: GO_TO logs the tap and routes to the entrance, DELETE reopens
        // the well and deletes it, ADD_ENTRANCE starts the picker for this marker.
        val adapter = EntranceListAdapter { entranceId, _, entranceLatitude, entranceLongitude, entranceMarkerId, index, callbackType ->
            when(callbackType){
                // Analytics get the coordinates and both ids.
                EntrancesListCallbackEnum.GO_TO -> {
                    AnalyticsHelper.logEvent(EventType.ROUTE_TO) {
                        param("latitude", entranceLatitude)
                        param("longitude", entranceLongitude)
                        param("markerId", entranceMarkerId)
                        param("entranceId", entranceId)
                    }
                    val latLng = LatLng(entranceLatitude, entranceLongitude)
                    // Only wells with a real id route; custom pins and markerId "0" log the tap
                    // and stop there.
                    if (type != MarkerType.CUSTOM_MARKER && type != MarkerType.ADD_CUSTOM_MARKER && entranceMarkerId != "0"){
                        viewModel.routeToEntrance(name, latLng, entranceMarkerId, entranceName)
                    }
                }
                // The reopen and the delete both use the entrance's marker id.
                EntrancesListCallbackEnum.DELETE -> {
                    // Keeps the selected marker through the reopen's hide step.
                    dontRemoveHideSelected = true
                    // selectedMarker must be set; the !! throws otherwise. The third argument
                    // reopens the card expanded when it is now expanded or half-expanded.
                    locationSelected(viewModel.selectedMarker!!, entranceMarkerId,
                        getBottomSheetState() == BottomSheetBehavior.STATE_EXPANDED || getBottomSheetState() == BottomSheetBehavior.STATE_HALF_EXPANDED)
                    // index locates the entrance in the list.
                    viewModel.deleteEntrance(entranceId, entranceMarkerId, index)
                }
                // Sets the add-entrance flag for this marker.
                EntrancesListCallbackEnum.ADD_ENTRANCE -> goToAddEntrance(entranceMarkerId)
            }
        }
        binding?.apply {
            sheetContent.routeList.adapter = adapter
            sheetContent.routeList.isNestedScrollingEnabled = true
        }
        // Each emission submits a new list, so the adapter shows the latest entrances.
        viewModel.entrances.observe(viewLifecycleOwner){entrances->
            if (entrances != null) {
                // Append a placeholder entry for adding a new entrance
                adapter.submitList(entrances + Entrance("dummy", latitude, longitude, "ADD", null, markerId))
            }
        }

        // The card's actions, as the rows of this card bind them.
        fun presentMarkerLongPressInfo(text: String) = viewModel.copyToClipboard(text, getString(2132083480))
        // Deletion asks for confirmation, and the card hides after the delete.
        fun onRemoveMarker() = markerId?.let { onShowConfirmDeletePopUpDialog(it, markerIndex) { setCardAsHidden() } }
        fun onToggleFavorite(isFavorite: Boolean) = viewModel.setFavoriteCallback(!isFavorite)
        // Route start for a pinned card: custom pins reopen their own card, other markers reopen
        // expanded.
        fun startSelectedRoute(type: MarkerType?, marker: Marker?, markerIndex: Int?) {
            if (marker == null) return
            if (type == MarkerType.CUSTOM_MARKER) customMarkerSelected(marker, markerId, markerIndex, isFavorite)
            else locationSelected(marker, markerId, true, true, true)
        }
        // Route stop: reopens the selected marker with the card not expanded.
        fun stopSelectedRoute(type: MarkerType?, markerIndex: Int?) {
            locationSelected(viewModel.selectedMarker, markerId, false, true)
        }

        binding?.let{ sheetBinding ->
            sheetBinding.apply {
                // Sets the views and texts for the marker type; null, SEARCH and other types leave
                // most of them as they were.
                when(type){
                    null -> {

                    }
                    MarkerType.API_MARKER -> {
                        // The footer shows the geological name through a format string.
                        entranceName = requireContext().getString(R.string.fdm_geological_name_text, geologicalName)
                        sheetContent.countyRow.isVisible = true
                        sheetContent.coordinatesRow.isVisible = true
                        sheetContent.wellNameText.text = geologicalName
                        cardContent.footerText.isVisible = true
                        cardContent.container.isVisible = false
                        sheetContent.latitudeText.text = latitudeCoordinate
                        sheetContent.longitudeText.text = longitudeCoordinate
                        sheetContent.countyText.text = county
                        cardContent.dragHandle.isVisible = false
                        sheetContent.dragHandle.isVisible = true
                        cardContent.actionView.isVisible = false
                        sheetContent.routeButton.isVisible = false
                        sheetContent.deleteRow.isVisible = false
                        sheetContent.secondaryRow.isVisible = true
                        // The entrance label follows the layer.
                        sheetContent.entranceTypeText.text = entranceTypeTitle

                        // Touching the handle makes the sheet draggable again; returning false
                        // lets the touch go on to the view.
                        sheetContent.dragHandle.setOnTouchListener { _, _ ->
                            BottomSheetBehavior.from(sheetBinding.bottomSheet).isDraggable = true
                            false
                        }

                        // Touching the list stops the sheet from dragging, so scrolling the list
                        // does not move the sheet.
                        sheetContent.routeList.setOnTouchListener { _, _ ->
                            BottomSheetBehavior.from(sheetBinding.bottomSheet).isDraggable = false
                            false
                        }
                        // Text copied on long press, e.g. "Well A\nname   County: Kern\nLat:
                        // 29.760427   Long: -95.369804".
                        longPressText = "$title\n$entranceName   County: $county" + "\nLat: $latitudeCoordinate   Long: $longitudeCoordinate"
                    }
                    // Search results show the footer and hide the actions and coordinates.
                    MarkerType.SEARCH -> {
                        cardContent.footerText.isVisible = true
                        sheetContent.dragHandle.isVisible = false
                        cardContent.actionView.isVisible = false
                        cardContent.container.isVisible = false
                    }
                    // Map places show their coordinates as the title.
                    MarkerType.GOOGLE_MARKER -> {
                        // The unrounded coordinates are used here.
                        title = requireContext().getString(R.string.fdm_well_card_marker_title,latitudeString,longitudeString)
                        entranceName = ""
                        cardContent.footerText.isVisible = false
                        cardContent.container.isVisible = false
                        cardContent.dragHandle.isVisible = false
                        sheetContent.dragHandle.isVisible = false
                        cardContent.actionView.isVisible = false
                    }
                    // New pins show the rounded coordinates and the add-custom-marker title.
                    MarkerType.ADD_CUSTOM_MARKER -> {
                        title = requireContext().getString(R.string.card_view_add_custom_marker)
                        entranceName = ""
                        cardContent.footerText.isVisible = false
                        // Rounded to six decimals with HALF_EVEN, as above.
                        cardContent.latitudeText.text = BigDecimal(latitudeString).setScale(6, RoundingMode.HALF_EVEN).toPlainString()
                        cardContent.longitudeText.text = BigDecimal(longitudeString).setScale(6, RoundingMode.HALF_EVEN).toPlainString()
                        cardContent.container.isVisible = true
                        cardContent.dragHandle.isVisible = false
                        sheetContent.dragHandle.isVisible = false
                        cardContent.actionView.isVisible = false
                    }
                    // Custom pins get share, route and delete actions.
                    MarkerType.CUSTOM_MARKER -> {
                        title = name
                        entranceName = ""
                        sheetContent.countyRow.isVisible = false
                        sheetContent.coordinatesRow.isVisible = false
                        sheetContent.latitudeText.text = latitudeCoordinate
                        sheetContent.longitudeText.text = longitudeCoordinate
                        sheetContent.dragHandle.isVisible = true
                        cardContent.footerText.isVisible = false
                        cardContent.latitudeText.text = latitudeCoordinate
                        cardContent.longitudeText.text = longitudeCoordinate
                        cardContent.container.isVisible = true
                        cardContent.dragHandle.isVisible = false
                        cardContent.actionView.isVisible = true
                        // Shares the selected marker through shareMarkerCallback.
                        cardContent.actionView.setOnClickListener {
                            shareMarkerCallback()
                        }
                        sheetContent.routeButton.text = titleBtn
                        sheetContent.routeButton.isVisible = true
                        sheetContent.secondaryRow.isVisible = false
                        sheetContent.deleteRow.isVisible = true
                        // The delete row and the delete icon both ask for confirmation.
                        sheetContent.deleteRow.setOnClickListener {
                            markerId?.let {
                                onShowConfirmDeletePopUpDialog(it, markerIndex) { setCardAsHidden() }
                            }
                        }
                        sheetContent.deleteIcon.setOnClickListener {
                            markerId?.let {
                                onShowConfirmDeletePopUpDialog(it, markerIndex) { setCardAsHidden() }
                            }
                        }
                        // Routing is blocked while a navigation is running: the already-routing
                        // popup shows instead.
                        sheetContent.routeButton.setOnClickListener {
                            // The ongoing navigation lives in the companion, so it is seen across
                            // instances.
                            if (navigationOnGoing != OnNavigationType.NONE) {
                                viewModel.showAlreadyRouting(AlreadyRoutingData(LatLng(latitude, longitude), title))
                            } else if (routeTrackCallback(LatLng(latitude, longitude))) {
                                // Reached only when routeTrackCallback returns true, i.e. the view
                                // model did not stop for a popup.
                                routeToWell(LatLng(latitude, longitude), title)
                            }
                        }
                        // The long press text for custom pins has no county.
                        longPressText = "$title\nLat: $latitudeCoordinate   Long: $longitudeCoordinate"
                    }
                    // Address and coordinate results get no type-specific views.
                    else -> {}
                }

                // Both the small card and the sheet show the same title.
                cardContent.titleText.text = title
                sheetContent.detailsText.text = title
                // Long press on the title copies the title alone.
                cardContent.titleText.setOnLongClickListener {
                    presentMarkerLongPressInfo(title)
                    true
                }
                // Long press on the details copies the type's long text, which stays "" for types
                // that set none.
                sheetContent.detailsText.setOnLongClickListener {
                    presentMarkerLongPressInfo(longPressText)
                    true
                }
                // entranceName may have been replaced above.
                cardContent.footerText.text = entranceName
                // Shows or hides the star for viewStatus.
                setFavoritesImageView(viewStatus)
                sheetContent.shareButton.setOnClickListener {
                    shareMarkerCallback()
                }
                // Delete asks for confirmation when markerId is set.
                sheetContent.deleteButton.setOnClickListener {
                    onRemoveMarker()
                }
                // The favorite toggle sends the opposite of the state the card was built with.
                cardContent.iconView.setOnClickListener {
                    onToggleFavorite(isFavorite)
                }
                // The pin keeps the well on the map when nearby wells are hidden; the card opens again in its new state.
                val isPinned = Ref.BooleanRef().apply { element = hidePinned }
                // A null type makes the pin icon do nothing.
                cardContent.pinnedIcon.setOnClickListener { view ->
                    type?.let { togglePinnedClickA(isPinned, this@MapFragment, marker, it, markerId, markerIndex, view) }
                }
                // The pin and hide buttons toggle the favorite, not the pin.
                sheetContent.pinButton.setOnClickListener {
                    onToggleFavorite(isFavorite)
                }
                sheetContent.hideButton.setOnClickListener {
                    onToggleFavorite(isFavorite)
                }
                // Unpinned cards reopen the marker expanded; pinned ones use startSelectedRoute.
                sheetContent.startButton.setOnClickListener {
                    // hidePinned is the pinned state the card was built with.
                    if(!hidePinned){
                        marker?.let {
                            locationSelected(it,markerId,true,true,true)
                        }
                    }else{
                        startSelectedRoute(type,marker,markerIndex)
                    }
                }

                // Unpinned cards reopen the marker not expanded; pinned ones use
                // stopSelectedRoute.
                sheetContent.stopButton.setOnClickListener {
                    if (!hidePinned){
                        marker?.let { locationSelected(it,markerId,false,true)
                        }
                    }else{
                        stopSelectedRoute(type,markerIndex)
                    }
                }

                // The note row shows only for a non-empty note.
                if (!note.isNullOrEmpty()) {
                    sheetContent.noteRow.isVisible = true
                    sheetContent.noteText.text = note
                } else {
                    sheetContent.noteRow.isVisible = false
                }

                // An empty listener makes the view clickable, so taps stop at it.
                cardContent.scrollContainer.setOnClickListener { }

                // Same for the sheet's drag handle.
                sheetContent.dragHandle.setOnClickListener { }

                // The card's action list scrolls sideways.
                cardContent.recyclerView.layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )

                // Entrances are listed vertically.
                sheetContent.routeList.layoutManager = LinearLayoutManager(context)

                // A null type returns from the callback without binding the action list, and the
                // card does not expand or collapse.
                viewModel.getEntrances(markerId,type) { result ->
                    bindRouteAdapter(sheetBinding, latitude, longitude, type ?: return@getEntrances, Ref.ObjectRef<String?>().apply { element = title }, markerId,
                        this@MapFragment, geologicalName, titleBtn, controlFromOutside, myLocation, marker1, source, result)
                }
            }

        }

    }

    /**
     * Turns on the my-location layer without its button and asks for location updates on the
     * current thread's looper; any exception, including a missing permission, is logged.
     */
    internal fun setLocationEnabled() {
        try {
            // Throws without location permission; the catch below logs it.
            googleMap?.setMyLocationEnabled(true)
            googleMap?.uiSettings?.setMyLocationButtonEnabled(false)
            // Kept in the field so onStop can remove the updates.
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
            // Updates every 100 ms.
            locationRequest = LocationRequest().apply {
                setInterval(100.toLong())
            }
            locationRequest!!.setFastestInterval(100.toLong())
            locationRequest!!.setPriority(100)
            val looper = Looper.myLooper()
            // Without a looper on this thread no updates are requested.
            if (looper != null) {
                val updatesTask =
                    fusedLocationClient!!.requestLocationUpdates(locationRequest!!, locationCallback, looper)
                if (updatesTask == null) {
                    Log.e("MapFragment", "Failed to request location updates: No Looper available.")
                }
            } else {
                Log.e("MapFragment", "Failed to request location updates: No Looper available.")
            }
            // A tap on the location dot animates to it.
            googleMap?.setOnMyLocationClickListener { myLocation -> goToMyLocation(this, myLocation) }
            googleMap?.setOnMapLoadedCallback { showActivityIfAdded(this) }
        } catch (e: Exception) {
            Timber.tag("Location").e(e)
        }
    }

    /**
     * Sets the star on both the search bar and the sheet: NO_BUTTON hides both, the other two show
     * the empty or filled star. Returns the binding, or null without one.
     */
    private fun setFavoritesImageView(fbe: FavoriteButtonEnum): MapBinding? {
        return binding?.let { mBinding ->
            val filledStar = getBitmapDescriptor(2131231072)
            val emptyStar = getBitmapDescriptor(2131231073)
            // Both bitmaps are made before the state is checked.
            when (fbe) {
                // Only the containers are hidden; their images stay as they were.
                FavoriteButtonEnum.NO_BUTTON -> {
                    with(
                        mBinding.wellsiteSearch
                    ) { iconView.visibility = View.GONE }
                    with(
                        mBinding.bottomSheetContent
                    ) { favoritesIconContainer.visibility = View.GONE }
                    mBinding
                }

                FavoriteButtonEnum.IS_NOT_FAVORITE -> {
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

                FavoriteButtonEnum.IS_FAVORITE -> {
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

    /**
     * Wires the map's listeners once the view exists; camera idle loads markers after the
     * debounce, camera moves drive the entrance picker, and a long press drops a new pin.
     */
    private fun setMapListeners() {
        // Skipped when the view is gone, as getMapAsync may answer late.
        if (!isAdded || view == null || !isViewLifecycleOwnerAvailable()) return
        // Every camera stop schedules a load, cancelling the one before.
        googleMap?.setOnCameraIdleListener { scheduleMarkerLoad(this) }
        // Does nothing outside entrance placement.
        googleMap?.setOnCameraMoveListener { refreshAddEntrance(this) }
        googleMap?.setOnMarkerClickListener { onMarkerClickAction(this, it) }
        googleMap?.setOnMapClickListener { onMapClickAction(this, it) }
        // The long-click listener is the new-pin action.
        googleMap?.setOnMapLongClickListener { onMapSingleTapAction(this, it) }
        try {
            // Style changes from the activity reach the map through this observer.
            activityViewModel.mapStyle.observe(
                viewLifecycleOwner,
                MapLiveDataObserver(this, 0)
            )
        } catch (e: Exception) {
            Timber.tag("MapListener").e(e)
        }
    }

    /**
     * Shows the back-route tooltip next to its button and records it, so onViewCreated does not
     * show it again.
     */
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
        // Stored after the tooltip is shown.
        PreferenceHelper.put(sharedPreferences, PreferenceHelper.Key.SHOWED_DIALOG_BACK_ROUTE, true)
    }

    /**
     * Builds the SMS consent dialog. Six required child views are checked in order, and missingId
     * tracks the first absent one; if any is missing, a NullPointerException names that id's
     * resource.
     */
    private fun showConsentSMSPopUp(): Dialog {
        val view = LayoutInflater.from(requireContext()).inflate(2131624213, null, false)
        // Id of the first required child view that is missing from the layout
        var missingId = 2131428561
        // Each check sets missingId to the next view before checking it.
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
                                // The binding is created, but the dialog wires the buttons
                                // directly.
                                RecordNavigationBinding(layout, declineButton, acceptButton, 7)
                                val dialog = Dialog(requireContext())
                                dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
                                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                dialog.setContentView(layout)
                                dialog.window?.setLayout(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                // Only accept or decline closes it.
                                dialog.setCancelable(false)
                                // Accept records true and closes; decline records false.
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
        // The resource name makes the missing view readable in the exception.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun showDownloadingToast(){
        val downloadingDataAlert = LayoutInflater.from(context).inflate(R.layout.download_data_alert_layout,null)
        val myToast = Toast(context)
        myToast.setGravity(Gravity.BOTTOM, 0, 220)
        myToast.duration = Toast.LENGTH_LONG
        myToast.view = downloadingDataAlert
        myToast.show()
    }

    /**
     * Shows the jobs tooltip next to the jobs button and stores false for the persistent
     * first-open key.
     */
    private fun showJobsTooltip() {
        val application = WellsiteApplication.instance
        // A different preferences file from sharedPreferences, which is where the first-open key
        // lives.
        val defaultPreferences =
            application.getSharedPreferences("wellsite_persistent_preferences", 0)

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
        // Stored after the tooltip is shown.
        PreferenceHelper.put(defaultPreferences, PreferenceHelper.Key.PERSISTENT_FIRST_OPEN, false)
    }

    /**
     * Sets the card's pin icon from the given state.
     */
    private fun setPinnedImage(showPinned: Boolean) {
        val pinnedImage = getBitmapDescriptor(R.drawable.ic_pinned_icon)
        val unpinnedImage = getBitmapDescriptor(R.drawable.ic_unpinned_icon)
        binding?.cardContent?.pinnedIcon?.setImageBitmap(
            if (showPinned) {
                pinnedImage
            } else unpinnedImage
        )
    }

    /**
     * Shows a pin shared by id: draws it as a custom marker, opens its card and moves to zoom 14.
     * locationName must parse as an Int, as it is converted three times.
     */
    private fun showLocation(
        locationName: String,
        latLng: LatLng,
        width: String?,
        wellsiteId: String? = null
    ) {
        var wrapper: Marker? = null
        // Null options leave the marker null, and customMarkerSelected then returns at once.
        val options = viewModel.markerOptionsForCustomMarker(
            CustomMarker(
                locationName,
                latLng.latitude,
                latLng.longitude,
                width ?: "",
                locationName.toInt(),
                null,
                wellsiteId ?: "",
                0
            )
        )
        if (options != null) {
            wrapper = googleMap?.addMarker(options)
        }
        // Tagged with locationName as its id and its Int as the online id.
        wrapper?.tag = MarkerTag(
            locationName,
            MarkerTypeEnum.CUSTOM_MARKER,
            FavoriteButtonEnum.NO_BUTTON,
            locationName.toInt()
        )
        // The pin's card is opened with the parsed id as its index.
        customMarkerSelected(
            wrapper,
            locationName,
            locationName.toInt()
        )
        goToLocation(latLng.latitude, latLng.longitude, 14f)
    }

    /**
     * Opens a well's card once its favorite state is known. It needs a tagged marker with an id;
     * the snippet, if present, is split at "//", e.g. "42-123//Kern" gives ["42-123", "Kern"].
     */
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
        // An untagged marker or a tag without an id shows no card.
        val markerTag = marker.tag as? MarkerTag
        if (markerTag != null) {
            val markerId = markerTag.markerId
            if (markerId != null) {
                val markerText = marker.snippet
                // A null snippet gives null parts, and the card then has no name or county.
                val markerTextParts = markerText?.split("//")
                // The card is built only in the callback.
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

    /**
     * Shows the card of a well marker once its favorite state is known. The marker's snippet holds
     * "apiNum//county"; an expanded selection opens the card expanded.
     */
    private fun onLocationBottomSheetResult(
        fragment: MapFragment,
        marker: Marker,
        markerTextParts: List<String>?,
        locationName: String?,
        expanded: Boolean,
        onlineId: String?,
        location: MyLocation?,
        source: NavigationStopSourceType?,
        isEntrance: Boolean,
        isAddCustomMarkerAllowed: Boolean,
        isFavorite: Boolean,
        color: FavoriteColors?,
        layer: String?,
        onlineLocation: Any?,
    ) = fragment.setCardView(
        marker.title ?: "",
        markerTextParts?.getOrNull(0),
        marker.position.latitude,
        marker.position.longitude,
        if (isFavorite) FavoriteButtonEnum.IS_FAVORITE else FavoriteButtonEnum.IS_NOT_FAVORITE,
        MarkerType.API_MARKER,
        markerTextParts?.getOrNull(1),
        viewModel.isPinned.value == true,
        isFavorite,
        marker,
        (marker.tag as? MarkerTag)?.markerId,
        controlFromOutside = expanded,
        myLocation = location ?: onlineLocation as? MyLocation,
        source = source,
    )

    /**
     * Turns on location only when fine location is already granted; no permission is requested
     * here.
     */
    private fun setUpLocationPermission() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            setLocationEnabled()
        }
    }

    /**
     * Decides whether the download banner shows: true when the remote config count is at most the
     * stored session counter, which defaults to 1. With a count of 3, a counter of 2 gives false
     * and 3 gives true; a missing config value reads as 0 and gives true.
     */
    private fun shouldShowDownloadBanner(): Boolean {
        // The remote config double is truncated, e.g. 2.9 gives 2.
        val appearanceCount =
            FirebaseRemoteConfig.getInstance().getDouble("download_data_banner_session_to_appear").toInt()
        val key = PreferenceHelper.Key.SESSIONS_SINCE_DOWNLOAD_BANNER_WAS_SHOWN
        // Reads the stored preference according to its value type
        val preferenceClass: KClass<*> = Int::class
        // Since preferenceClass is Int::class, only the Int branch runs.
        val counter: Int? = when (preferenceClass) {
            String::class -> sharedPreferences.getString(key.key, null) as Int?
            Int::class -> PreferenceHelper.get<Int>(sharedPreferences, key, 1)
            Boolean::class -> sharedPreferences.getBoolean(key.key, false) as Int?
            Float::class -> sharedPreferences.getFloat(key.key, -1.0f) as Int?
            Long::class -> sharedPreferences.getLong(key.key, -1L) as Int?
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
        // A null counter counts as 1.
        return (appearanceCount <= (counter ?: 1))
    }

    /**
     * Shows the download banner while the layer is not downloaded and the banner applies;
     * otherwise hides the progress.
     */
    private fun onCameraIdleAction(hasFinishedLoading: Boolean) {
        if (!hasFinishedLoading) {
            if (shouldShowDownloadBanner()) {
                activityViewModel.progressVisible.value = true
                activityViewModel.isFirstLaunch = false
            } else {
                activityViewModel.hideProgress()
            }
        } else {
            activityViewModel.hideProgress()
        }
    }

    /**
     * Builds the user info dialog, whose confirm button is enabled only while the first name, last
     * name and phone number are all non-blank. The validity flags are static fields of Navigation,
     * so the initial state comes from what earlier dialogs left there.
     */
    @Suppress("LongMethod")
    private fun showNewUserInfoDialog(
        onSaveButtonClicked: (SettingsBody) -> Unit,
        onCancelButtonClicked: () -> Unit
    ) {
        val context = requireContext()
        val view = LayoutInflater.from(context).inflate(R.layout.constraint, null, false)

        val binding = ConstraintBinding.bind(view)

        val dialog = Dialog(context)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(binding.root)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        dialog.setCancelable(false)

        // Confirm sends the three fields as they are; closing the dialog is left to the save
        // callback.
        binding.popUpFillUserInfoConfirmButton.setOnClickListener {
            onSaveButtonClicked(
                SettingsBody(
                    firstName = binding.popUpFillFirstNameAddressInput.text.toString(),
                    lastName = binding.popUpFillLastNameAddressInput.text.toString(),
                    phoneNumber = binding.popUpFillPhoneNumberInput.text.toString()
                )
            )
        }
        // Cancel runs the callback and closes.
        binding.popUpFillUserInfoCancelButton.setOnClickListener {
            onCancelButtonClicked()
            dialog.dismiss()
        }

        // Each watcher validates its field and updates the confirm button.
        binding.popUpFillFirstNameAddressInput.addEditTextWatcher(
            QueryTextWatcher(
                binding.popUpFillFirstNameAddressInput,
                { it.isNotBlank() },
                { isValid -> Navigation.isFirstEnabled = isValid },
                binding.popUpFillUserInfoConfirmButton
            )
        )
        // Each watcher stores its field's validity in its own Navigation flag.
        binding.popUpFillLastNameAddressInput.addEditTextWatcher(
            QueryTextWatcher(
                binding.popUpFillLastNameAddressInput,
                { it.isNotBlank() },
                { isValid -> Navigation.isSecondEnabled = isValid },
                binding.popUpFillUserInfoConfirmButton
            )
        )
        binding.popUpFillPhoneNumberInput.addEditTextWatcher(
            QueryTextWatcher(
                binding.popUpFillPhoneNumberInput,
                { it.isNotBlank() },
                { isValid -> Navigation.isThirdEnabled = isValid },
                binding.popUpFillUserInfoConfirmButton
            )
        )

        // Computed once at build time; after that, the watchers update the button.
        val isNavigationSetToDefault =
            Navigation.isFirstEnabled &&
                Navigation.isSecondEnabled &&
                Navigation.isThirdEnabled
        // The blue or grey background matches the enabled state.
        binding.popUpFillUserInfoConfirmButton.isEnabled = isNavigationSetToDefault
        if (isNavigationSetToDefault) {
            binding.popUpFillUserInfoConfirmButton.setBackgroundResource(R.drawable.button_blue_rounded)
        } else {
            binding.popUpFillUserInfoConfirmButton.setBackgroundResource(R.drawable.button_grey_rounded)
        }

        // Kept so a false from userInfoPopUp can dismiss it.
        newUserInfoDialog = dialog
        dialog.show()
    }

    /**
     * Builds the referral dialog: share starts the intent the view model returns, when there is
     * one; close tells the view model.
     */
    private fun showReferralPopUp() = ReferralPopUp.createReferralDialog(
        requireContext(),
        { with(viewModel) { referralPopUp.shareExternally()?.let { startActivity(it) } } },
        { with(viewModel) { referralPopUp.close() } }
    )

    /**
     * The confirm action opens the navigation tool settings, where the turn-by-turn choice is
     * made.
     */
    private fun showTurnByTurnSettingPopUp(): Dialog = this.popUpModal(
        title = getString(R.string.turn_by_turn),
        message = getString(R.string.turn_by_turn_setting_message),
        btnPrimaryText = getString(R.string.ok),
        confirmAction = {
            // The turn-by-turn choice lives in the navigation tool setting.
            findNavController().navigate(ActionOnlyNavDirections(R.id.action_global_settingsChangeNavToolFragment))
        }
    )

    /**
     * Builds, shows and returns the upgrade dialog, and logs that it was shown.
     */
    private fun showUpgradePlanPopUp(): Dialog {
        val dialog = run {
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.iap_dialog_upgrade, null, false)
            val binding = RecordNavigationBinding.bind(view)
            val dialog = Dialog(requireContext())
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(binding.root)
            dialog.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            dialog.setCancelable(false)
            binding.btnDialogIapAnnual.setOnClickListener { onUpgradePlanClick(dialog, it) }
            binding.btnDialogIapSwitchBackToMonthly.setOnClickListener { onDontUpgradePlanClick(dialog, it) }
            dialog
        }

        // Shown before the event is logged.
        dialog.show()

        /*
        Emit event of User is shown: “Update to annual dialog”
         */
        AnalyticsHelper.firebaseAnalytics.logEvent(
            EventType.USER_SHOWN_UPDATE_TO_ANNUAL.eventName,
            AnalyticsEventBuilder().apply { logShowUpgradePlanPopUp(this) }.bundle
        )
        return dialog
    }

    // The event carries no extra parameters.
    private fun logShowUpgradePlanPopUp(builder: AnalyticsEventBuilder) {
    }

    /**
     * "No" postpones the switch to annual, closes the dialog and logs the event.
     */
    private fun onDontUpgradePlanClick(dialog: Dialog, view: View) {
        viewModel.postponeSwitchToAnnual()
        dialog.dismiss()

        /*
        Emit event of User pressed No on “Update to annual dialog”
         */
        AnalyticsHelper.firebaseAnalytics.logEvent(
            EventType.UPDATE_TO_ANNUAL_PRESSED_NO.eventName,
            AnalyticsEventBuilder().apply { dispatchUpgradePlanPopUpFirst(this) }.bundle
        )
    }

    // The event carries no extra parameters.
    private fun dispatchUpgradePlanPopUpFirst(builder: AnalyticsEventBuilder) {
    }

    /**
     * "Save" starts the upgrade purchase, postpones the prompt, closes the dialog and logs the
     * event.
     */
    private fun onUpgradePlanClick(dialog: Dialog, view: View) {
        // The purchase runs asynchronously, so the dialog closes before its result.
        upgradePlan()
        viewModel.postponeSwitchToAnnual()
        dialog.dismiss()

        /*
        Emit event: User pressed Save button when seen “Update to annual” pop-up
         */
        AnalyticsHelper.firebaseAnalytics.logEvent(
            EventType.UPDATE_TO_ANNUAL_SAVE.eventName,
            AnalyticsEventBuilder().apply { dispatchUpgradePlanPopUpSecond(this) }.bundle
        )
    }

    // The event carries no extra parameters.
    private fun dispatchUpgradePlanPopUpSecond(builder: AnalyticsEventBuilder) {
    }

    /**
     * Without a context nothing is unregistered.
     */
    private fun unregisterReceiver() {
        context?.unregisterReceiver(mapBroadcastReceiver)
    }

    /**
     * Replaces the user's active monthly subscription with the annual package of the same entry,
     * charging full price. When no active monthly sku is found in the cache, nothing is bought.
     */
    private fun upgradePlan() {
        var userSubscriptionId: String? = null
        var packageWithQuarterProduct: Package? = null
        // A null map gives an empty set, so there is nothing to loop over.
        for (entry in com.alsatra.wellsitenavigatorusa.common.utils.SubscriptionCache.mySubscriptionMap?.entries ?: setOf()) {
            val skuId = entry.value.monthly?.product?.sku
            // When several entries match, the last one wins.
            if (com.alsatra.wellsitenavigatorusa.common.utils.SubscriptionCache.activeSubscriptions?.contains(skuId) == true) {
                userSubscriptionId = entry.value.monthly?.product?.sku
                packageWithQuarterProduct = entry.value.annual
            }

        }
        // Both the old sku and the annual package are required.
        if (userSubscriptionId != null && packageWithQuarterProduct != null) {
            AnalyticsTracker.trackCreatingPurchaseParamsWithSubId(packageWithQuarterProduct, userSubscriptionId)
            // oldProductId names the subscription being replaced.
            val upgradeParams = PurchaseParams
                    .Builder(this@MapFragment.requireActivity(), packageWithQuarterProduct)
                    .oldProductId(userSubscriptionId)
                    .googleReplacementMode(GoogleReplacementMode.CHARGE_FULL_PRICE)
                    .build()
            AnalyticsTracker.trackPurchaseParamsCreated(upgradeParams)
            // Errors and success come back through the two callbacks.
            Purchases.sharedInstance.purchaseWith(upgradeParams,
                    onError = { pE, _ ->
                        AnalyticsTracker.trackPurchaseError(pE)
                        if (pE.code != PurchasesErrorCode.PurchaseCancelledError) {
                            val message = pE.message
                            val context = this@MapFragment.requireContext()
                            // The error toast is posted through the main executor on API 28+, shown directly below
                            if (Build.VERSION.SDK_INT >= 28) {
                                context.mainExecutor.execute {
                                    Toast
                                            .makeText(context, message, Toast.LENGTH_LONG)
                                            .show()
                                }
                            } else {
                                Toast
                                        .makeText(context, message, Toast.LENGTH_LONG)
                                        .show()
                            }
                        }
                        AnalyticsHelper.firebaseAnalytics
                                .logEvent(EventType.UPDATE_TO_ANNUAL_PRESSED_SAVE_DONT_BUY.eventName) { }
                    },
                    onSuccess = { purchase, purchaserInfo ->
                        upgradePlanPurchased(purchase, purchaserInfo)
                    })
        }
    }

    /**
     * Records the purchase and stores the active subscriptions from the result in the cache.
     */
    private fun upgradePlanPurchased(purchase: StoreTransaction?, purchaserInfo: CustomerInfo) {
        purchase?.let { AnalyticsTracker.trackPurchaseSuccess(it, purchaserInfo) }
        AnalyticsTracker.trackSubscriptionStatus(purchaserInfo, true)
        // The cache now matches the subscriptions just returned.
        com.alsatra.wellsitenavigatorusa.common.utils.SubscriptionCache.activeSubscriptions = purchaserInfo.activeSubscriptions
        AnalyticsHelper.firebaseAnalytics
                .logEvent(EventType.UPDATE_TO_ANNUAL_BOUGHT_ANNUAL.eventName) { }
    }

    /**
     * After the subscription check, routes to myLocation when it is set, else to customMarker;
     * with both null nothing is launched.
     */
    private fun validateParamsForMapBoxV2(
        myLocation: MyLocation? = null,
        customMarker: CustomMarker? = null,
        type: NavigationStopSourceType? = null
    ) {
        // The route starts only if the subscription check passes.
        activityViewModel.validateSubscription {
            when {
                // myLocation wins when both are given.
                myLocation != null -> {
                    navigateFromMapToMapBoxV2(
                        NavigationStop(
                            type = com.alsatra.wellsitenavigatorusa.domain_model.route.StopType.STOP,
                            coordinate = Coordinate(
                                lat = myLocation.latitude,
                                lon = myLocation.longitude
                            ),
                            order = 1,
                            name = myLocation.name,
                            source = type
                        )
                    )
                }
                // The pin's name becomes the stop name.
                customMarker != null -> {
                    navigateFromMapToMapBoxV2(
                        NavigationStop(
                            type = com.alsatra.wellsitenavigatorusa.domain_model.route.StopType.STOP,
                            coordinate = Coordinate(
                                lat = customMarker.latitude,
                                lon = customMarker.longitude
                            ),
                            order = 1,
                            name = customMarker.name,
                            source = type
                        )
                    )
                }
            }
        }
    }

    /**
     * Label of the card's route button: wells get a name by layer, "WELLS", "RIGS" or "SWD"; other
     * layers and every other marker type get the route-to-location string, or its English text
     * without a context.
     */
    open fun createCardButtonTitle(markerType: MarkerType?, type: String?): String {
        return if (markerType != MarkerType.API_MARKER) {
            context?.getString(R.string.route_to_this_location) ?: "Route to this location"
        } else {
            when (type) {
                "WELLS" -> "Route to the well"
                "RIGS" -> "Route to the rig"
                "SWD" -> "Route to the SWD"
                else -> context?.getString(R.string.route_to_this_location)
                    ?: "Route to this location"
            }
        }
    }

    /**
     * Shares a generated link as plain text through the system chooser.
     */
    override fun generateLinkCallback(url: String) {
        Intent(Intent.ACTION_SEND).also {
            it.putExtra(Intent.EXTRA_TEXT, url)
            it.type = "text/plain"
            startActivity(Intent.createChooser(it, null))
        }
    }

    fun getBinding(): MapBinding? = binding

    override val tab: Tabs = Tabs.MAP

    /**
     * Opens the new pin flow at latLng after the subscription check.
     */
    override fun goToAddCustomMarker(customMarkerId: String?, latLng: LatLng) {
        activityViewModel.validateSubscription { MapLatLngAction(this, customMarkerId, latLng).invoke() }
    }

    /**
     * Records that an entrance is to be added to markerId.
     */
    override fun goToAddEntrance(markerId: String) {
        viewModel.addEntranceFlag.value = true
        viewModel.entranceMarkerId = markerId
    }

    /**
     * Fragment-scoped view model built by a factory holding routeWaypointsViewModel; open so
     * subclasses can supply another.
     */
    open fun obtainViewModel(): MapViewModel {
        return ViewModelProvider(
            this,
            MapViewModelFactory(routeWaypointsViewModel)
        )
            .get(MapViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The callback can be called only when the view has been created.
        binding?.let { binding ->
            super.onActivityCreated(savedInstanceState)
            // Each map button runs its action through the listeners defined above.
            binding.locationButton.setOnClickListener(onActivityCreatedFirstClick)
            binding.layersButton.setOnClickListener(onActivityCreatedSecondClick)
            binding.favoritesButton.setOnClickListener(onActivityCreatedFourthClick)
            binding.routesButton.setOnClickListener(onActivityCreatedFifthClick)
            binding.nearbyButton.setOnClickListener(onActivityCreatedSeventhClick)
            // The settings and jobs buttons forward to view model references.
            binding.mapSettingsButton.setOnClickListener { MapSettingsButtonClickedReference(viewModel).invoke() }
            binding.mapToolbar.binding.jobsButton.setOnClickListener { GoToAvailableJobsReference(viewModel).invoke() }
        }
    }

    /**
     * Sets up the view models before any view exists, since onCreateView observes them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the application context, so the helper does not keep this fragment.
        TileDownloadHelper
            .initialize(requireContext().applicationContext)
        // The first map-ready after creation centers the camera.
        goToFirstCenter = true

        // Must come before onCreateView, which reads viewModel.
        viewModel = obtainViewModel()
        activityViewModel =
            ViewModelProvider(requireActivity()).get(BaseActivityViewModel::class.java)

        settingsViewModel = ViewModelProvider(this)
            .get(SettingsChangeNavToolViewModel::class.java)

        // The factory gets PHONE_NUMBER, the setting this view model changes.
        changePhoneViewModel = ViewModelProvider(
            this,
            MapViewModelFactory(SettingsChangeType.PHONE_NUMBER)
        )
            .get(SettingsChangeMyAccountViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated before the observers, whose handlers read binding.
        binding = MapBinding.inflate(inflater, container, false)

        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and registered afresh here. A fragment returning from the back stack therefore never
        // holds duplicate observers.
        // The view model's results, each to the handler that takes its value.
        viewModel.markersLiveData.observe(viewLifecycleOwner) { onLocationsChanged(this, it.filterIsInstance<MyLocation>()) }
        viewModel.customMarkersLiveData.observe(viewLifecycleOwner) { onCustomMarkersChanged(this, it) }
        viewModel.clustersLiveData.observe(viewLifecycleOwner) { onClustersChanged(this, it.filterIsInstance<MyCluster>()) }
        // Non-list values give null, which only clears the temporary markers.
        viewModel.entrancesLiveData.observe(viewLifecycleOwner) { onEntrancesChanged(this, (it as? List<*>)?.filterIsInstance<Entrance>()) }
        // Only NavDirections values are followed.
        viewModel.navigationEvent.observe(viewLifecycleOwner) { (it as? NavDirections)?.let(onCreateViewNavigate) }
        viewModel.messageLiveData.observe(viewLifecycleOwner) { onToastMessage(this, it.toString()) }
        // Drives favorites mode and the heart icon.
        viewModel.onlyFavoritesVisible.observe(viewLifecycleOwner) { onCreateViewFavoritesToggle(it) }
        viewModel.nearbyMarkersVisible.observe(viewLifecycleOwner) { onCreateViewLoadMarkers(it) }
        viewModel.nearbyCustomMarkersVisible.observe(viewLifecycleOwner) { onCreateViewLoadCustomMarkers(it) }
        viewModel.smsConsentPopUp.observe(viewLifecycleOwner) { onCreateViewConsentSms(it) }
        viewModel.userInfoPopUp.observe(viewLifecycleOwner) { onCreateViewNewUserInfo(it) }
        viewModel.subscriptionPopUp.observe(viewLifecycleOwner) { onCreateViewUpgradePlan(it) }
        // Marker choices made elsewhere in the app arrive here.
        activityViewModel.markerSelections.observe(viewLifecycleOwner) { onCreateViewSelectMarker(it) }
        // Values that are not AlreadyRoutingData are passed as null and ignored.
        activityViewModel.subscriptionState.observe(viewLifecycleOwner) { onAlreadyRouting(this, it as? AlreadyRoutingData) }
        // The entrance the new-entrance sheet hands back.
        activityViewModel.billingStatus.observe(viewLifecycleOwner) { (it as? Entrance)?.let(onCreateViewEntranceSelected) }
        // The map settings sheet's switches and its clear-pinned row, the folder picked for the
        // favorites on the map, a chat pin added to my pins and the jobs advert.
        activityViewModel.markerChanges.observe(viewLifecycleOwner) { onTrialStatusChanged(this, it == true) }
        // Custom pin visibility from the settings sheet.
        activityViewModel.purchaseState.observe(viewLifecycleOwner) { onDradeToChanged(this, it == true) }
        // The clear-pinned row of the settings sheet.
        activityViewModel.routeChanges.observe(viewLifecycleOwner) { restoreLayerFromPreferences(this, it) }
        // Opens the folder picker when favorites are missing.
        viewModel.selectFoldersEvents.observe(viewLifecycleOwner) { it?.let(onCreateViewNavigate) }
        // A picked folder shows its favorites.
        activityViewModel.successMessage.observe(viewLifecycleOwner) { onFoldersChanged(this, it as? Folder) }
        // A pin added from chat to my pins.
        activityViewModel.userState.observe(viewLifecycleOwner) { onCustomPinShared(this, it as? MarkerData) }
        // The jobs advert trigger.
        viewModel.showJobsPopUp.observe(viewLifecycleOwner) { onJobFilterChanged(this, it) }
        // Shows the status text on the card.
        viewModel.statusLiveData.observe(viewLifecycleOwner) { binding?.cardContent?.statusText?.text = it.toString() }
        // The phone view model's errors become toasts.
        changePhoneViewModel.errorLiveData.observe(viewLifecycleOwner, Observer { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() })
        // Its loading state goes to the activity.
        changePhoneViewModel.loadingLiveData.observe(viewLifecycleOwner, Observer { activityViewModel.loadingState.postValue(it) })
        // The popup background starts hidden.
        binding?.vPopupBg?.isVisible = false

        // Template views drawn off-screen by viewToBitmap into marker icons.
        clusterView = ImageTextItemBinding.inflate(layoutInflater, container)
        entranceView = TextItemBinding.inflate(layoutInflater, container, false)

        // The recorded-routes flag is consumed once: clear the selection
        if (showRecordedRoutes) {
            // Drops the saved selection so onMapReady does not restore it.
            viewModel.markerSelection = null
            showRecordedRoutes = false
        }

        return binding?.root
    }

    /**
     * Caches the camera so a recreated fragment can return to it.
     */
    override fun onDestroy() {
        googleMap?.getCameraPosition()?.let { viewModel.cachedCameraPosition = it }
        super.onDestroy()
    }

    /**
     * Saves the camera, clears the map and its listeners, releases the markers, and drops every
     * reference into the view.
     */
    override fun onDestroyView() {
        googleMap?.apply {
            // Cached before clear(), while the camera is still valid.
            viewModel.cachedCameraPosition = cameraPosition
            // Removes every drawn marker, overlay and shape.
            clear()
            setOnMarkerClickListener(null)
            setOnMapClickListener(null)
            setOnCameraMoveStartedListener(null)
            setOnCameraMoveCanceledListener(null)
            setOnCameraIdleListener(null)
            setOnCameraMoveListener(null)
            setOnCameraMoveStartedListener(null)
            setOnMarkerDragListener(null)
            setOnPolylineClickListener(null)
            setOnPolygonClickListener(null)
            setOnCircleClickListener(null)
            setOnGroundOverlayClickListener(null)
            setOnInfoWindowClickListener(null)
            setOnInfoWindowLongClickListener(null)
            setOnInfoWindowCloseListener(null)
            setOnMyLocationButtonClickListener(null)
            setOnMapLongClickListener(null)
            tileOverlay?.let {
                it.remove()
            }
            tileOverlay = null
        }
        // The view model's marker lists are emptied to match the cleared map.
        viewModel.clearTemporaryMarkers()
        viewModel.clearKeptMarkers()
        // No selected marker survives the view; onStop has already saved it as markerSelection.
        viewModel.selectedMarker = null
        // Nulled so callbacks that arrive late find no map.
        googleMap = null
        addEntranceMarker = null
        super.onDestroyView()
        activityViewModel.mapStyle.removeObservers(viewLifecycleOwner)
        activityViewModel.syncStatus.removeObservers(viewLifecycleOwner)
        activityViewModel.selectedLayerChanges.removeObservers(viewLifecycleOwner)
        changePhoneViewModel.errorLiveData.removeObservers(viewLifecycleOwner)
        changePhoneViewModel.loadingLiveData.removeObservers(viewLifecycleOwner)
        // A debounced load still waiting would touch the map after the view is gone; it is
        // cancelled here.
        mapLoadRunnable?.let { mapLoadHandler.removeCallbacks(it) }
        googleMap?.clear()
        googleMap = null
        // Nulled last; from here on, UI code reading binding does nothing.
        binding = null
    }

    /**
     * Pairs with the registration in onResume.
     */
    override fun onPause() {
        unregisterReceiver()
        super.onPause()
    }

    /**
     * Acts on the extras sent to this screen. The order of checks decides which one wins: online
     * marker id, marker id, chat pin, custom pin id, then the remaining cases. A review popup flag
     * is read at the end regardless.
     */
    override fun onReceiveBundleExtras(extras: Bundle) {
        super.onReceiveBundleExtras(extras)
        // A selection started by earlier extras is cancelled.
        viewModel.selectOnlineJob?.cancel()
        // Any pending selection is dropped.
        viewModel.pendingSelection = null

        // The previous card closes before the new selection.
        setCardAsHidden()

        // The layer is reloaded before the lookup.
        viewModel.loadLayer()

        // Null when the key is missing.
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
        // A missing or other-typed value gives null.
        val markerCardType = extras["marker_card_type"] as? MarkerType?
        viewModel.selectedOnlineMarkerId = markerIdOnline
        // Kept so onResume can clear it.
        markerSelectedId = markerId.orEmpty()
        // True when the id is missing or differs: previous "12" and new "12" give false, new "13"
        // gives true.
        val isMarkerChanged = markerIdOnline?.equals(markerOnlineSelectedId) != true
        // Stored after the comparison.
        markerOnlineSelectedId = markerIdOnline.orEmpty()
        // The raw entrances text, "" when missing.
        markerSelectedGates = extras["marker_entrances_list"] as String? ?: ""
        // Extras count as the first search.
        firstSearch = false
        // An online id wins over every other key.
        if (markerIdOnline != null) {
            selectLocationMarkerByIdOnline(
                markerIdOnline,
                customMarkerIdFav ?: false,
                markerShowType,
                source = SearchSource.INSTANCE
            )
            // Only a change of well clears the other selections.
            if (isMarkerChanged) {
                viewModel.clearSelectedMarkers()
            }
        } else if (markerId != null) {
            // The well is selected after favorites load.
            viewModel.loadFavoritesInfo {
                onReceiveBundleExtrasEntrances(
                    extras,
                    markerId,
                    layerId.orEmpty(),
                    customMarkerIdFav,
                    markerShowType
                )
            }

        } else if (customMarkerIdFromChat != null && customMarkerId == null) {
            // Marks the selection as a chat location and keeps its name.
            viewModel.isChatLocation = true
            viewModel.chatLocationName = customMarkerName
            // The chat pin needs both coordinates; the !! throws when either is missing.
            showLocation(
                customMarkerIdFromChat, LatLng(
                    customMarkerIdLat!!,
                    customMarkerIdLng!!
                ), customMarkerName ?: "", customMarkerIdColor
            )
        } else if (customMarkerId != null) {
            // The restore in onResume is skipped once while this pin is selected.
            isNewMarkerPending = true
            selectCustomMarkerFromId(
                customMarkerId,
                customMarkerIdLat,
                customMarkerIdLng,
                MyPinsSource.INSTANCE
            )
        } else {
            // Remaining cases: a named point, a route link, a recorded route, drawings, or a plain
            // search result.
            val customMarkerName = extras.getString("custom_marker_name")
            val customMarkerLat = extras.getDouble("custom_marker_lat", 0.0)
            val customMarkerLng = extras.getDouble("custom_marker_lng", 0.0)
            // A route link shared from outside.
            val routeStops = extras["route_stops"] as RouteLink?
            val isThirdPartyShare = extras.getBoolean("is_third_party_share", false)
            // -1 means no recorded route.
            val shareRecordRouteId = extras.getInt("share_record_route_id", -1)
            val shareDrawings = extras["share_drawings"] as NavigationCustomData?
            val thirdPartyLinkData =
                extras["third_party_link_data"] as ThirdPartlyLinkData?

            if (isThirdPartyShare) {
                // Asks for a location permission check on third-party shares.
                val permissionBroadcast =
                    Intent("BROADCAST_CHECK_LOCATION_PERMISSION")
                activity?.sendBroadcast(permissionBroadcast)
                // Remembers that this user came from a third-party share.
                PreferenceHelper.put(sharedPreferences, PreferenceHelper.Key.IS_THIRD_PARTY_USER, true)
            }

            // A coordinate of exactly 0.0 counts as missing, so a point at latitude 0 or longitude
            // 0 is not shown.
            if (customMarkerName != null && customMarkerLat != 0.0 && customMarkerLng != 0.0) {
                val customMarker = CustomMarker(
                    id = customMarkerName,
                    latitude = customMarkerLat,
                    longitude = customMarkerLng,
                    name = customMarkerName,
                    color = "",
                    onlineId = 0
                )
                // The named point goes through syncStatus.
                activityViewModel.syncStatus.value = customMarker
                goToLocation(customMarkerLat, customMarkerLng, 14f)
            } else if (routeStops != null) {
                // Handled by the RouteLink overload.
                navigateFromMapToMapBoxV2(routeStops)
            } else if (shareRecordRouteId >= 0) {
                // A running navigation asks before loading the shared route.
                if (navigationOnGoing != OnNavigationType.NONE) {
                    AppPopUps.showNavigatingPopup(
                        requireContext(),
                        {
                            onReceiveBundleExtrasNavigation(
                                shareRecordRouteId,
                                isThirdPartyShare,
                                thirdPartyLinkData
                            )
                        }
                    )
                } else {
                    // Opens the settings after loading for third-party shares.
                    viewModel.loadRoute(
                        shareRecordRouteId, openSettings = isThirdPartyShare,
                        thirdPartyLinks = thirdPartyLinkData
                    )
                }
            } else if (shareDrawings != null) {
                // Drawings are sent as a custom route.
                viewModel.requestCustomRoute(
                    shareDrawings, isShared = isThirdPartyShare,
                    data = thirdPartyLinkData
                )
            } else {
                // In this last case marker_lat, marker_lng and marker_name must be present; the
                // hard casts throw otherwise.
                val lat = extras["marker_lat"] as Double
                val lng = extras["marker_lng"] as Double
                val name = extras["marker_name"] as String
                val desc = extras["marker_desc"] as String?
                selectLocationMarkerFromMoreSearch(
                    MyFakeLocation(
                        id = null,
                        latitude = lat,
                        longitude = lng,
                        name = name,
                        description = desc,
                        descriptionType = markerCardType
                    )
                )
            }

        }
        // The review popup flag is read for every branch.
        val showReviewPopup = extras["show_review_popup"] as Boolean?
        if (showReviewPopup == true) activityViewModel.routeSummaries.value = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the toolbar for business or regular users.
        checkBusiness()
        // Pads the view for the top inset.
        applyWindowInsetTop(view)
        ViewCompat.requestApplyInsets(view)
        // View model events are dispatched while the view lives.
        viewModel.events.observe(viewLifecycleOwner) { MapFragmentActionDispatcher(this, 3).invoke(it) }

        binding?.let { b ->
            // Setup resume button
            val resumeButton = b.resumeNavigationButton
            // Read from the companion, so it reflects navigation started on any instance.
            val navigationType = navigationOnGoing
            if (navigationType != OnNavigationType.NONE) {
                resumeButton.visibility = View.VISIBLE
                // Show the back-route popup unless it was already shown
                val sharedPreferences = sharedPreferences
                // A missing value counts as not shown.
                val isDialogDisabled = PreferenceHelper.get<Boolean>(sharedPreferences, Key.SHOWED_DIALOG_BACK_ROUTE, false)
                // The popup shows until it has been shown once.
                if (isDialogDisabled == null || isDialogDisabled == false) {
                    showBackRoutePopUp()
                }
            } else {
                resumeButton.visibility = View.GONE
            }

            // View state goes to MapCallbackFunction with the binding.
            viewModel.viewState.observe(viewLifecycleOwner) { MapCallbackFunction(3, this,
                b
            ).invoke(it) }
        }

        // Initialize bottom sheet modal
        initBottomSheetModal()

        // Set the feature flags for route recording and the route list
        viewModel.recordRoutesEnabled.value = viewModel.checkFeatureEnabled(UserFeaturesEnum.RECORD_ROUTES)
        // Feature flags are read once per view.
        viewModel.routeListEnabled.value = viewModel.checkFeatureEnabled(UserFeaturesEnum.ROUTE_LIST_ENABLED)

        // The setup runs while started and is cancelled on stop.
        lifecycleScope.launch {
            // repeatOnLifecycle starts the setup again on each start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                MapFragmentResumeButtonSetup(this@MapFragment).start(this)
            }
        }
        // The layout must hold a SupportMapFragment with this id; the cast throws otherwise.
        mapFragment = childFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment
        // The map arrives asynchronously, so onMapReady checks the view again.
        mapFragment?.getMapAsync { map ->
            onMapReady(this, map)
        }
    }

    override fun onResume() {
        super.onResume()
        // Captured before setCardAsHidden, whose deselect step can change the view model's
        // selected marker.
        val selectedMarker = viewModel.selectedMarker
        val markerTag = selectedMarker?.tag

        // The card is closed before the selection is restored.
        setCardAsHidden()
        // The restore waits until favorites are loaded.
        viewModel.loadFavoritesInfo { onResumeMarkerSelected(selectedMarker, markerTag) }

        // The referral popup is considered on each resume.
        viewModel.showReferralPopUpIfTrialOver()

        activityViewModel.loadMapStyle()
        // Pairs with the unregister in onPause.
        registerBroadcastReceivers()
        managePushNotification()

        // A marker id from extras is cleared once favorites load.
        if(markerSelectedId.isNotEmpty()){
            viewModel.loadFavoritesInfo { onResumeClearSelection() }
        }
        // Runs the app-open options on each resume.
        viewModel.optionsWhenOpenApp()

    }

    override fun onStop() {
        // Guarda el estado del marcador seleccionado
        viewModel.selectedMarker?.let { marker ->
            try {
                // An untagged marker is not saved.
                val tag = marker.tag as? MarkerTag ?: return@let
                // Saved so onMapReady can restore it after the map was cleared.
                viewModel.markerSelection = SavedMarkerSelection(tag, marker.position, marker.title)
            } catch (e: Exception) {
                Timber.tag("saveSelectedMarkerState").e(e)
            }
        }
        // Clears the map and its overlay while stopped; onMapReady draws them again.
        googleMap?.let { map ->
            map.clear()
            tileOverlay?.let { overlay ->
                overlay.remove()
            }
            tileOverlay = null
        }
        // Stops location updates using the same callback instance.
        fusedLocationClient?.removeLocationUpdates(locationCallback)
        super.onStop()
    }

    /**
     * Routes to latLng after the subscription check; open for subclasses.
     */
    open fun routeToWell(latLng: LatLng, name: String?) {
            activityViewModel.validateSubscription { MapLatLngAction(this, latLng,name ).invoke() }
    }

    /**
     * Reports whether routing may go on: false when the view model stops for a popup, true
     * otherwise.
     */
    override fun routeTrackCallback(latLng: LatLng):Boolean{
        return try {
            // Other exceptions are not caught here.
            viewModel.routeTrackCallback(latLng.latitude, latLng.longitude)
            true
        }catch (e: MapViewModel.InterruptedByPopUpException){
            Timber.tag("RouteTrack").e(e)
            false
        }
    }
    /**
     * Shares the selected marker: wells get a generated link, custom pins a pin link; other types
     * share nothing.
     */
    override fun shareMarkerCallback() {
        val currentMarkerType = viewModel.getSelectedMarkerType()

        // The type comes from the selected marker's tag.
        when(currentMarkerType){

            // The well's link uses the current layer and the online id.
            MarkerTypeEnum.LOCATION -> {
                val context = requireContext()
                val currentLayerId = activityViewModel.layerChanges.value
                // The fragment receives the link through generateLinkCallback.
                viewModel.generateCustomMarkerLink(context, currentLayerId, markerOnlineSelectedId, this)
                val selectedMarkerId = viewModel.getSelectedMarkerId()
                // A missing id or layer is logged as "" or "none".
                AnalyticsTracker.logAnalyticsEvent(
                    eventName = "shared_marker",
                    parameters = mapOf(
                        "marker_id" to (selectedMarkerId ?: ""),
                        "layer_id" to (viewModel.getUserLayer() ?: "none"),
                        "marker_type" to "marker"
                    )
                )
            }
            // A custom pin needs a title and a position.
            MarkerTypeEnum.CUSTOM_MARKER -> {
                val markerName = viewModel.getSelectedMarkerTitle()
                // Any exception reading the position gives null, and nothing is shared.
                val position = try {
                    viewModel.selectedMarker?.position
                } catch (e: Exception) {
                    null
                }
                val markerData = viewModel.selectedMarker?.tag as? MarkerTag
                val markerId = markerData?.markerId
                // The stored pin, when found, supplies the color.
                val customData = viewModel.findCustomMarker(markerId)

                // Use the stored custom marker's color, else the color from the marker tag
                val color: String? = customData?.color ?: markerData?.color?.value

                // Without a title or a position nothing is shared or logged.
                if (markerName != null && position != null) {
                    val selectedMarkerId = viewModel.getSelectedMarkerId()
                    AnalyticsTracker.trackCustomMarkerShared(selectedMarkerId, viewModel.getUserLayer())
                    Gson()
                    // The default color is used when neither source has one.
                    val color = color ?: FavoriteColors.DEFAULT.value
                    // The link comes back through the callback.
                    DeepLinkHelper.sharePinLink(
                        name = markerName,
                        latitude = position.latitude,
                        longitude = position.longitude,
                        color = color,
                        context = requireContext(),
                        callback = this
                    )
                }

            }
            else -> {}
        }

    }

}
