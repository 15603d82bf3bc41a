/*
 * Backs the map screen: it keeps the selected marker and four lists of markers already drawn,
 * builds marker options and icons from favorite colors, and loads wells or clusters for the camera
 * position from geohash cells in the read-only database or, for online layers without local data,
 * from the server. Loads run in viewModelScope on Dispatchers.IO, write into the markers or
 * clusters StateFlow, and are copied into markersLiveData or clustersLiveData only when their
 * coroutine was not cancelled; callbacks return on Dispatchers.Main. Selection runs through
 * setMarker, which restores the previous marker with resetMarker before focusing the new one, and
 * deselectMarker, which decides per marker type whether a marker is removed or moved into
 * keptMarkers. The user's id, layer, access token and pop-up postponements live in
 * SharedPreferences, and most actions return early when the value they need is absent.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import android.widget.Toast
import timber.log.Timber
import analytics.AnalyticsHelper as Analytics
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.billing.BillingUseCase
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.common.MarkerType
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.extensions.launchRequest
import com.alsatra.wellsitenavigatorusa.common.utils.EnumParsers
import com.alsatra.wellsitenavigatorusa.common.utils.EventType
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper.get
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import com.alsatra.wellsitenavigatorusa.core.domain.preferences.RemoteConfigValueReader
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabaseReadOnly
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.AddCustomMarkersBody
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.FolderCustomMarkerBody
import com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.NavigationCustomData
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.AddEntranceBody
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.Entrance
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteInfo
import com.alsatra.wellsitenavigatorusa.data.entities.feature.UserFeaturesEnum
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayerType
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerTag
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerTypeEnum
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyFakeLocation
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation
import com.alsatra.wellsitenavigatorusa.data.entities.route.RouteTrackBody
import com.alsatra.wellsitenavigatorusa.data.entities.third_party_links.ThirdPartlyLinkData
import com.alsatra.wellsitenavigatorusa.data.repositories.ApiAccountRepositoryImpl
import com.alsatra.wellsitenavigatorusa.data.repositories.CustomMarkerFolderRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.CustomMarkersRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.DbCustomMarkersRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.EntranceRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.EntranceRepository2
import com.alsatra.wellsitenavigatorusa.data.repositories.FavoriteRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.FavoriteRepository2
import com.alsatra.wellsitenavigatorusa.data.repositories.DbFoldersRepositoryImpl
import com.alsatra.wellsitenavigatorusa.data.repositories.LayerRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.MapMarkerRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.OnlineMarkerRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.PinnedMarkerRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.RouteRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.SessionRepository
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.UserType
import com.alsatra.wellsitenavigatorusa.domain.entities.user.PermissionData
import com.alsatra.wellsitenavigatorusa.domain.entities.user.PermissionRequest
import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate
import com.alsatra.wellsitenavigatorusa.presentation.common.ReferralPopUp
import com.alsatra.wellsitenavigatorusa.presentation.map.geohash.GeoHash
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RoutePlan
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RouteStop
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RouteWaypointsViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.StopType
import dagger.hilt.EntryPoints
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.ShareMarker
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.AlreadyRoutingData
import kotlinx.coroutines.launch
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import zoom.ZoomPrecision
import com.alsatra.wellsitenavigatorusa.common.startup.AnalyticsInitializer
import com.google.android.gms.location.LocationServices
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.tasks.await
import logging.AppLog
import android.content.SharedPreferences
import com.alsatra.wellsitenavigatorusa.data.entities.markers.SortMyLocation
import com.alsatra.wellsitenavigatorusa.data.entities.markers.toMyLocation
import com.alsatra.wellsitenavigatorusa.data.entities.record_route.RecordRouteDetailResponse
import com.alsatra.wellsitenavigatorusa.data.entities.record_route.asNavigationCustomData
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.Response

/**
 * View model for the map fragment; savedRouteViewModel is nullable, and every route action here
 * goes through a safe call on it, so with null those actions do nothing. As a
 * PurchasesUpdatedListener it only logs the update.
 */
open class MapViewModel(
    private val app: WellsiteApplication,
    private val savedRouteViewModel: RouteWaypointsViewModel?
) : AndroidViewModel(app), PurchasesUpdatedListener {

    /**
     * The one job that loads markers or clusters: each new load cancels it before starting its
     * own, so only the load for the latest camera position can post; onCleared cancels it as well.
     */
    var markersJob: Job? = null
    /**
     * The focused marker; its tag, when it is a MarkerTag, supplies the id, type and color that
     * most selection methods read. setMarker sets it, and deselectMarker clears it unless called
     * with keep.
     */
    var selectedMarker: Marker? = null
    /**
     * Cancelled at the start of each selectOnlineFromId, so a slower earlier lookup never delivers
     * its result after a newer one.
     */
    var onlineSelectionJob: Job? = null
    /**
     * Set as a side effect of createFakeLocationMarker.
     */
    var fakeLocation: MyFakeLocation? = null
    /**
     * Time in milliseconds of the last loadMarkers call that got past the debounce check.
     */
    var lastMarkersLoadTime = 0L
    /**
     * Cleared together with selectedMarker in deselectMarker; pendingSelection reads and writes
     * this same field.
     */
    var markerSelection: SavedMarkerSelection? = null
    /**
     * Cache of the user's favorites, replaced as a whole by loadFavoritesInfo; while it is null,
     * findFavoriteInfo finds nothing and markers get the default color.
     */
    var favoritesInfo: ArrayList<FavoriteInfo>? = null
    var currentLayerName: String? = null
    var currentMarkerId: String? = null
    var cameraPositionCached: Boolean = false
    var cachedCameraPosition: CameraPosition? = null
    var currentMarkerName: String? = null
    var welcomePopUpType: WelcomePopUpType? = null

    val loadingState = MutableLiveData<Any>()
    /**
     * Date pattern (milliseconds and a numeric zone offset) used for every postponement time
     * written to preferences: the user-info, switch-to-annual and phone-number pop-ups.
     */
    private val g = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
    private val billingUseCase = BillingUseCase(app)

    /**
     * Read only through recentLocations, which hands out its operatorDao.
     */
    private val databaseDao =
        WellsiteDatabase.getInstance(app.applicationContext)

    /**
     * Icons are rasterised once, when the view model is built; each favorite color has a
     * "selected" and an "unselected" drawable, which getMarkerIcon and getFocusedMarkerIcon choose
     * between.
     */
    private val favoriteBigMarkerIcon = createIcon(R.drawable.favorite_big_marker)
    val addIcon = createIcon(R.drawable.add)
    private val redMarkerIcon = createIcon(R.drawable.ic_red_marker)
    private val greyMarkerIcon = createIcon(R.drawable.ic_grey_marker)
    private val defaultSelectedIcon = createIcon(R.drawable.ic_default_selected_marker)
    private val defaultUnselectedIcon = createIcon(R.drawable.ic_default_unselected_marker)
    private val pinkSelectedIcon = createIcon(R.drawable.ic_pink_selected_marker)
    private val pinkUnselectedIcon = createIcon(R.drawable.ic_pink_unselected_marker)
    private val redSelectedIcon = createIcon(R.drawable.ic_red_selected_marker)
    private val redUnselectedIcon = createIcon(R.drawable.ic_red_unselected_marker)
    private val orangeSelectedIcon = createIcon(R.drawable.ic_orange_selected_marker)
    private val orangeUnselectedIcon = createIcon(R.drawable.ic_orange_unselected_marker)
    private val yellowSelectedIcon = createIcon(R.drawable.ic_yellow_selected_marker)
    private val yellowUnselectedIcon = createIcon(R.drawable.ic_yellow_unselected_marker)
    private val greenSelectedIcon = createIcon(R.drawable.ic_green_selected_marker)
    private val greenUnselectedIcon = createIcon(R.drawable.ic_green_unselected_marker)
    private val blueSelectedIcon = createIcon(R.drawable.ic_blue_selected_marker)
    private val blueUnselectedIcon = createIcon(R.drawable.ic_blue_unselected_marker)
    private val purpleSelectedIcon = createIcon(R.drawable.ic_purple_selected_marker)
    private val purpleUnselectedIcon = createIcon(R.drawable.ic_purple_unselected_marker)
    private val graySelectedIcon = createIcon(R.drawable.ic_gray_selected_marker)
    private val grayUnselectedIcon = createIcon(R.drawable.ic_gray_unselected_marker)
    /**
     * Feeds getLayerFilter, which turns it into the filter sent with online marker requests.
     */
    var filterTypes: List<String> = emptyList()
    private val sessionRepository = SessionRepository()
    /**
     * Some repositories are referenced without a constructor call, while the others are built here
     * over WellsiteDatabase.getInstance, which each of them is handed.
     */
    internal val favoriteRepository = FavoriteRepository
    internal val customMarkersRepository = CustomMarkersRepository
    internal val entranceRepository = EntranceRepository
    private val accountRepository = ApiAccountRepositoryImpl()
    private val customMarkersCacheRepository = CustomMarkersRepository
    internal val onlineMarkerRepository = OnlineMarkerRepository()
    private val routeRepository = RouteRepository
    internal val favoriteDbRepository =
        FavoriteRepository2(WellsiteDatabase.getInstance(app.applicationContext), null)
    internal val folderRepository = DbFoldersRepositoryImpl(WellsiteDatabase.getInstance(app.applicationContext))
    internal val layerRepository = LayerRepository(WellsiteDatabase.getInstance(app.applicationContext))
    internal val dbCustomMarkersRepository =
        DbCustomMarkersRepository(WellsiteDatabase.getInstance(app.applicationContext))
    private val entranceDbRepository = EntranceRepository2(WellsiteDatabase.getInstance(app.applicationContext))
    internal val databaseHelper =
        WellsiteDatabase.getInstance(app.applicationContext)
    internal val pinnedMarkerRepository =
        PinnedMarkerRepository(WellsiteDatabase.getInstance(app.applicationContext))
    private val customMarkerFolderRepository =
        CustomMarkerFolderRepository(WellsiteDatabase.getInstance(app.applicationContext))
    /**
     * Markers added through addPinned; clearTemporaryMarkers removes them from the map and empties
     * this list.
     */
    private val temporaryMarkers = ArrayList<Marker>()
    /**
     * Markers left on the map after they are deselected; it is the only list of the four whose
     * element type is nullable, and hiddenMarkers, clearPins and restorePins all work on it.
     */
    private val keptMarkers = ArrayList<Marker?>()
    /**
     * Markers added through addOnline; clearSelectedMarkers takes them off the map.
     */
    private val auxiliaryMarkers = ArrayList<Marker>()
    /**
     * Backing list of nearbyMarkers, filled by addNearby and shrunk by removeNearby.
     */
    private val secondaryMarkers = ArrayList<Marker>()

    // The fragment's map markers: locations and clusters, custom markers, and the selected
    // marker's entrances (removed with the selection, by clearTemporaryMarkers).
    val nearbyMarkers: MutableList<Marker> get() = secondaryMarkers
    /**
     * Each add ignores null, so these three lists hold only markers the map returned.
     */
    infix fun addOnline(marker: Marker?) { if (marker != null) auxiliaryMarkers.add(marker) }
    infix fun addNearby(marker: Marker?) { if (marker != null) secondaryMarkers.add(marker) }
    infix fun addPinned(marker: Marker?) { if (marker != null) temporaryMarkers.add(marker) }
    /**
     * Each marker is removed from the map before the list is cleared, so none is left drawn
     * without a reference to it.
     */
    fun clearSelectedMarkers() {
        auxiliaryMarkers.forEach { it.remove() }
        auxiliaryMarkers.clear()
    }
    val markersLiveData = MutableLiveData<List<Any>>()
    val customMarkersLiveData = MutableLiveData<List<CustomMarker>>()
    val clustersLiveData = MutableLiveData<List<Any>>()
    val entrancesLiveData = MutableLiveData<List<Entrance>?>()
    val resultLiveData = MutableLiveData<Any>()
    val statusLiveData = MutableLiveData<Any>()
    val messageLiveData = MutableLiveData<Any>()

    /**
     * One-shot events: each posted value reaches its observer once, unlike the plain
     * MutableLiveData fields around them.
     */
    val consentSavedEvent = SingleLiveEvent<Boolean>()
    val refreshEvent = SingleLiveEvent<Any>()
    val navigationEvent = SingleLiveEvent<Any>()
    val deepLinkEvent = SingleLiveEvent<Any>()
    val nearbyMarkersVisible = SingleLiveEvent<Boolean>()
    val nearbyCustomMarkersVisible = SingleLiveEvent<Boolean>()
    val nearbyInfo = MutableLiveData<Any>()
    val onlyFavoritesVisible = SingleLiveEvent<Boolean>()
    val referralPopUp = ReferralPopUp()
    val referralEvent = SingleLiveEvent<Any>()
    val referralState = MutableLiveData<Any>()
    val customRoutesDenied = MutableLiveData<Boolean>()
    val routeStopsState = MutableLiveData<Any>()
    val smsConsentPopUp = MutableLiveData<Boolean>()
    val switchToAnnualPopUp = MutableLiveData<Boolean>()
    val userInfoPopUp = MutableLiveData<Boolean>()
    val subscriptionPopUp = MutableLiveData<Boolean>()
    val postTrialPopUp = MutableLiveData<Boolean>()
    val migrationEvent = SingleLiveEvent<Any>()

    /**
     * Built on first use, from loadMarkers or loadClusters, through the Hilt entry point of the
     * application rather than at construction.
     */
    private val remoteConfig = lazy {
        RemoteConfigValueReader(
            EntryPointAccessors.fromApplication(app, AnalyticsInitializer.AnalyticsEntryPoint::class.java)
                .remoteConfigProvider()
        )
    }

    /**
     * Per-user settings; persistentPreferences is a second file, used here only for the time the
     * referral pop-up was last shown.
     */
    internal val preferences =
        WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
    internal val persistentPreferences =
        WellsiteApplication.instance.getSharedPreferences("wellsite_persistent_preferences", Context.MODE_PRIVATE)

    /**
     * Runs after the fields declared above it, so preferences is already set when loadLayer reads
     * USER_LAYER; the layer work itself runs in a coroutine.
     */
    init {
        loadLayer()
    }

    private val inProgress = AtomicBoolean(false)

    // Read by the split-out helpers of this class.
    internal val application: WellsiteApplication get() = app
    internal val layerFilterText: String get() = getLayerFilter()
    internal val recentLocations get() = databaseDao.operatorDao()
    internal val dateFormatPattern get() = g
    internal val userLayerLabel get() = getLayerDisplayName()
    internal val apiAccountRepository get() = accountRepository
    internal val entranceRepository2 get() = entranceDbRepository
    internal val favoriteMarkers get() = favoriteDbRepository
    internal val routeWaypointsViewModel get() = savedRouteViewModel
    val showJobsPopUp = MutableLiveData<Boolean>()
    internal val clusters = MutableStateFlow<List<Any>>(emptyList())

    /**
     * Joins the filter types with commas when there are between 1 and 34 of them, for example
     * ["A","B"] gives "A,B"; an empty list or 35 or more gives "ALL".
     */
    private fun getLayerFilter(): String {
        if (filterTypes.isNotEmpty() && filterTypes.size < 35) {
            return filterTypes.joinToString(",")
        }
        return "ALL"
    }

    /**
     * Picks one of three string resources by the stored layer: one for "RIGS", one for "SWD" and
     * one for any other value, including none.
     */
    private fun getLayerDisplayName(): String {
        val layer = preferences.get<String>(PreferenceHelper.Key.USER_LAYER)
        if (layer == "RIGS") {
            return app.getString(2132083884)
        }
        if (layer == "SWD") {
            return app.getString(2132083885)
        }
        return app.getString(2132083886)
    }

    /**
     * Offers the subscription pop-up only to users not stored as business whose parsed user type
     * is not legacy; a missing USER_TYPE is parsed as UserType.NEW.
     */
    internal fun manageSubscriptionPopUpAfterLogin() {
        val isBusiness = preferences.get<Boolean>(PreferenceHelper.Key.USER_IS_BUSINESS)
        if (isBusiness != true) {
            val userType = preferences.get<String>(PreferenceHelper.Key.USER_TYPE)
            if (!EnumParsers.parseUserType(userType ?: UserType.NEW.value).isLegacy()) {
                viewModelScope.launch {
                    subscriptionPopUp.postValue(true)
                }
                return
            }
        }
    }

    /**
     * Throws when the drawable id cannot be resolved (the !!); the bitmap takes the drawable's
     * intrinsic size.
     */
    fun createIcon(drawableId: Int): BitmapDescriptor {
        val drawable = ContextCompat.getDrawable(getApplication<WellsiteApplication>(), drawableId)!!
        return BitmapDescriptorFactory.fromBitmap(drawable.toBitmap())
    }

    /**
     * USER_FEATURES holds a JSON array of feature keys, parsed with Gson; with no stored value
     * every feature counts as disabled, and a match compares against feature.key.
     */
    fun checkFeatureEnabled(feature: UserFeaturesEnum): Boolean {
        val userFeaturesType =
            object : TypeToken<List<String?>?>() {}.type
        val featureListStr = preferences.get<String>(PreferenceHelper.Key.USER_FEATURES)
        val featureList =
            if (featureListStr == null) emptyList() else Gson().fromJson<List<String>>(
                featureListStr,
                userFeaturesType
            )
        return featureList.contains(feature.key)
    }

    /**
     * Order matters: resetMarker must run while selectedMarker still points at the old marker, so
     * the old one gets its icon back and is kept or removed; the new marker is then taken out of
     * keptMarkers so a later clearKeptMarkers does not remove it while it is selected. Any
     * exception leaves the selection as it was and is dropped.
     */
    fun setMarker(marker: Marker?) {
        try {
            val tag = marker?.tag as? MarkerTag
            val favoriteInfo = findFavoriteInfo(tag?.markerId)
            val favoriteColor = favoriteInfo?.color ?: FavoriteColors.DEFAULT
            val bitmapMarker = getFocusedMarkerIcon(favoriteColor, false)
            resetMarker()
            keptMarkers.remove(marker)
            marker?.setIcon(bitmapMarker)
            selectedMarker = marker
        } catch (ex: Exception) {
        }
    }

    /**
     * Icon for the focused marker, taken from the "unselected" drawables; DEFAULT or null falls to
     * the else branch, which picks the grey icon for user-created markers and the default one
     * otherwise.
     */
    fun getFocusedMarkerIcon(color: FavoriteColors?, isUserCreated: Boolean) =
        when (color) {
            FavoriteColors.RED -> redUnselectedIcon
            FavoriteColors.ORANGE -> orangeUnselectedIcon
            FavoriteColors.YELLOW -> yellowUnselectedIcon
            FavoriteColors.GREEN -> greenUnselectedIcon
            FavoriteColors.BLUE -> blueUnselectedIcon
            FavoriteColors.PURPLE -> purpleUnselectedIcon
            FavoriteColors.PINK -> pinkUnselectedIcon
            FavoriteColors.GRAY -> grayUnselectedIcon
            else -> if (isUserCreated) greyMarkerIcon else defaultUnselectedIcon
        }

    /**
     * Icon for a marker at rest, from the "selected" drawables; DEFAULT or null gives the red icon
     * for user-created markers and the default one otherwise.
     */
    fun getMarkerIcon(color: FavoriteColors?, isUserCreated: Boolean) = when (color) {
        FavoriteColors.RED -> redSelectedIcon
        FavoriteColors.ORANGE -> orangeSelectedIcon
        FavoriteColors.YELLOW -> yellowSelectedIcon
        FavoriteColors.GREEN -> greenSelectedIcon
        FavoriteColors.BLUE -> blueSelectedIcon
        FavoriteColors.PURPLE -> purpleSelectedIcon
        FavoriteColors.PINK -> pinkSelectedIcon
        FavoriteColors.GRAY -> graySelectedIcon
        else -> if (isUserCreated) redMarkerIcon else defaultSelectedIcon
    }

    /**
     * Stores the location in fakeLocation as well as building its options, so the last fake
     * location built can be read back.
     */
    fun createFakeLocationMarker(fakeLocation: MyFakeLocation): MarkerOptions {
        this.fakeLocation = fakeLocation
        val latLng = LatLng(fakeLocation.latitude, fakeLocation.longitude)
        return com.google.android.gms.maps.model.MarkerOptions()
            .position(latLng)
            .icon(defaultUnselectedIcon)
            .title(fakeLocation.name)
            .snippet(fakeLocation.description)
    }

    /**
     * Returns the options together with the color they were drawn with; the snippet joins the API
     * number and county with "//", so apiNum "42" and county "Reeves" give "42//Reeves".
     */
    fun createLocationMarker(location: MyLocation): Pair<MarkerOptions, FavoriteColors> {
        val favoriteInfo = findFavoriteInfo(location.id)
        val favoriteColor = favoriteInfo?.color ?: FavoriteColors.DEFAULT
        val customMarker = getMarkerIcon(
            color = favoriteColor,
            isUserCreated = false
        )
        val latLng = LatLng(location.latitude, location.longitude)
        return com.google.android.gms.maps.model.MarkerOptions()
            .position(latLng)
            .icon(customMarker)
            .title(location.name)
            .snippet(location.apiNum + "//" + location.county) to favoriteColor
    }

    /**
     * Stores the current time, formatted with g, as the moment the user-info pop-up was postponed,
     * then hides it.
     */
    fun postponeUserInfoPopUp() {
        val dateString = java.text.SimpleDateFormat(g).format(
            Date()
        )
        PreferenceHelper.put(preferences, PreferenceHelper.Key.SHOW_USER_INFO_POP_UP_POSTPONED, dateString)
        userInfoPopUp.postValue(false)
    }

    /**
     * Navigation is refused only when the CUSTOM_ROUTES feature is missing and openSettings is
     * false, so opening the settings screen works without the feature.
     */
    fun openCustomNavigation(
        customData: NavigationCustomData,
        openSettings: Boolean,
        thirdPartlyLinks: ThirdPartlyLinkData?
    ) {
        if (!checkFeatureEnabled(UserFeaturesEnum.CUSTOM_ROUTES) && !openSettings) {
            customRoutesDenied.postValue(true)
        } else {
            savedRouteViewModel?.setCustomNavigationData(customData)
            savedRouteViewModel?.thirdPartyLinks?.postValue(thirdPartlyLinks)
            navigationEvent.postValue(MapToCustomNavigationAction(openSettings))
        }
    }

    /**
     * An empty or null description falls back to the selected_location string; the route plan is
     * replaced by a single MARKER stop, and selectedStop is cleared first.
     */
    open fun navigateToLocation(latLng: LatLng, description: String?) {
        val finalDescription =
            description?.takeIf { it.isNotEmpty() } ?: app.getString(R.string.selected_location)
        val coordinate = Coordinate(
            latLng.latitude,
            latLng.longitude
        )
        savedRouteViewModel?.let {
            val selectedEntrance = RoutePlan(
                listOf(
                    RouteStop(
                        coordinate = coordinate,
                        name = finalDescription,
                        type = StopType.MARKER
                    )
                )
            )
            it.selectedStop.postValue(null)
            it.routePlan.postValue(
                selectedEntrance
            )
        }
    }

    /**
     * Throws when no access token is stored (the !!) and does nothing without a selected marker;
     * the callback, on the main thread, gets the entrance it was given when the server answers
     * with success and null otherwise.
     */
    fun addNewEntrance(newEntrance: Entrance, callback: (Entrance?) -> Unit) {
        val token = preferences.get<String>(PreferenceHelper.Key.ACCESS_TOKEN)!!
        val markerId = getSelectedMarkerId() ?: return
        Analytics.logEvent(EventType.ADD_ENTRANCE) {
            param("entrance", newEntrance.toString())
        }
        viewModelScope.launch(Dispatchers.IO) {
            val response = entranceRepository.addEntrance(
                token, AddEntranceBody(markerId.toInt(), newEntrance.name, newEntrance.latitude, newEntrance.longitude)
            )
            val entrance = if (response.isSuccessful) newEntrance else null
            withContext(Dispatchers.Main) { callback(entrance) }
        }
    }

    /**
     * Needs a selected marker (the !!). The pin check is asynchronous, so the marker stays as it
     * is until its answer arrives; without a stored user id customMarkerIsPinned never calls back,
     * and the marker is neither kept nor removed.
     */
    fun resetCustomMarker(keepSelected: Boolean = false) {
        val marker = selectedMarker!!
        customMarkerIsPinned(getSelectedMarkerId()) { isPinned ->
            if (isPinned || keepSelected) keptMarkers.add(marker) else marker.remove()
        }
    }

    /**
     * Returns without pinning or calling onPinned when there is no user id, no MarkerTag or no
     * marker id; with no stored layer the coroutine ends before the insert, and onPinned is not
     * called either.
     */
    fun addToPinnedMarkers(
        marker: Marker?,
        name: String? = null,
        description: String? = null,
        onPinned: (() -> Unit)? = null
    ) {
        val userId = preferences.get<Int>(PreferenceHelper.Key.USER_ID) ?: return
        val layer = preferences.get<String>(PreferenceHelper.Key.USER_LAYER)
        val tag = marker?.tag as? MarkerTag ?: return
        val markerId = tag.markerId ?: return
        viewModelScope.launch(Dispatchers.IO) {
            pinnedMarkerRepository.insertPinnedCustomMarker(userId, markerId, layer ?: return@launch)
            withContext(Dispatchers.Main) { onPinned?.invoke() }
        }
    }

    /**
     * Needs a selected marker with an id (both !!). With only favorites shown, the marker stays
     * only if its favorite lists the folder being shown; with nearby markers hidden, it stays if
     * it is pinned or keep is set; with nearby markers shown, it is kept unless it is the previous
     * marker, in which case nothing is done to it.
     */
    fun resetSelectedLocation(previousMarkerId: String?, keep: Boolean) {
        val userId = preferences.get<Int>(PreferenceHelper.Key.USER_ID) ?: return
        val layer = preferences.get<String>(PreferenceHelper.Key.USER_LAYER) ?: return
        val marker = selectedMarker!!
        val markerId = getSelectedMarkerId()!!
        if (onlyFavoritesVisible.value == true) {
            // Only favorites are shown: keep the marker when it belongs to the folder being shown
            val folderId = preferences.get<Long>(PreferenceHelper.Key.USER_FOLDER_SHOWING_FAVORITES)
            // A stored -1 means no folder and is turned into null before the folders are compared.
            val shownFolder = folderId?.takeIf { it != -1L }
            val isInShownFolder = favoritesInfo
                ?.firstOrNull { it.markerId == markerId }
                ?.folders
                ?.any { it == shownFolder }
            if (isInShownFolder != true) {
                marker.remove()
                return
            }
            keptMarkers.add(marker)
            return
        }
        if (nearbyMarkersVisible.value != true) {
            viewModelScope.launch(Dispatchers.IO) {
                val isPinned = pinnedMarkerRepository.isCustomMarkerPinned(userId, markerId, layer)
                withContext(Dispatchers.Main) {
                    if (isPinned || keep) keptMarkers.add(marker) else marker.remove()
                }
            }
            return
        }
        if (markerId != previousMarkerId) {
            keptMarkers.add(marker)
        }
    }

    /**
     * Resets the icon first, then removes the marker or hands it to the type's reset; a location
     * marker is reset with keep set and no previous id, so it stays on the map in the nearby-shown
     * case. Failures are logged and the selection stays as it was.
     */
    fun resetMarker() {
        try {
            val marker = selectedMarker ?: return
            val tag = marker.tag as? MarkerTag ?: return
            val markerType = tag.markerTagEnum
            resetMarkerIcon()
            when (markerType) {
                MarkerTypeEnum.ADD_CUSTOM_MARKER -> selectedMarker!!.remove()
                MarkerTypeEnum.CUSTOM_MARKER -> resetCustomMarker()
                MarkerTypeEnum.LOCATION -> resetSelectedLocation(null, true)
                MarkerTypeEnum.FAKE_LOCATION -> selectedMarker?.remove()
                else -> selectedMarker?.remove()
            }
        } catch (e: Exception) {
            Timber.tag("Selected Marker").e(e)
        }
    }

    /**
     * A custom marker takes its color from the loaded custom-marker list when it is found there
     * and from its tag otherwise; every other type gets the "selected" icon of its tag's color.
     */
    fun resetMarkerIcon() {
        try {
            val tag = selectedMarker?.tag as? MarkerTag
            if (tag != null) {
                when (tag.markerTagEnum) {
                    MarkerTypeEnum.ADD_CUSTOM_MARKER -> selectedMarker!!.setIcon(addIcon)
                    MarkerTypeEnum.CUSTOM_MARKER -> {
                        val color = findCustomMarker(tag.markerId)?.color ?: tag.color.value
                        selectedMarker!!.setIcon(getMarkerIcon(EnumParsers.parseFavoriteColor(color), true))
                    }
                    else -> selectedMarker!!.setIcon(getMarkerIcon(tag.color, false))
                }
            }
        } catch (e: Exception) {
            Timber.tag("MarkerTag").e(e)
        }
    }

    /**
     * Reports the position only for non-custom markers whose id parses as an Int, for example
     * "123"; an id such as "abc", or a missing user id, sends nothing.
     */
    fun routeTrackCallback(latitude: Double, longitude: Double) {
        val tag = selectedMarker?.tag as? MarkerTag
        if (tag != null && tag.markerTagEnum != MarkerTypeEnum.CUSTOM_MARKER) {
            val locationId = tag.markerId?.toIntOrNull() ?: return
            val userId = preferences.get<Int>(PreferenceHelper.Key.USER_ID) ?: return
            val body = RouteTrackBody(latitude, longitude, locationId, "", userId)
            viewModelScope.launch(Dispatchers.IO) {
                RouteTrackAction(body)()
            }
        }
    }

    /**
     * The pop-up is hidden before the request and shown again if the request fails; on success
     * consentSavedEvent carries the answer that was saved.
     */
    fun saveConsentToReceiveMessage(allow: Boolean) {
        val token = preferences.get<String>(PreferenceHelper.Key.ACCESS_TOKEN) ?: return
        smsConsentPopUp.postValue(false)
        val request = PermissionRequest(mutableListOf(PermissionData("AllowSMSNotification", allow)))
        viewModelScope.launchRequest(
            { ConsentSmsPermissionAction(token, request)() },
            { consentSavedEvent.postValue(allow) },
            { smsConsentPopUp.postValue(true) }
        )
    }

    /**
     * Throws when no user id is stored (the !!) and does nothing without a layer.
     */
    fun saveRecentSearch(name: String, latLng: LatLng, locationId: String, description: String?) {
        val userId = preferences.get<Int>(PreferenceHelper.Key.USER_ID)!!
        val layer = preferences.get<String>(PreferenceHelper.Key.USER_LAYER) ?: return
        viewModelScope.launch(Dispatchers.IO) {
            SaveRecentSearchAction(this@MapViewModel, userId, layer, locationId, latLng, name, description)()
        }
    }

    /** Reports in [scope] which session the resume button offers, each time it changes. */
    fun shouldShowResumeNavigationButton(context: Context, scope: CoroutineScope, showButton: (ResumeButtonType) -> Unit) {
        scope.launch { ResumeNavigationButtonTask(context, showButton).run() }
    }

    /** The START stop of a shared route link, which the route begins from; null when it has none. */
    fun getStartRouteData(stops: List<com.alsatra.wellsitenavigatorusa.data.entities.route.RouteData>) =
        stops.firstOrNull { it.type == StopType.START.stopType }

    /**
     * A null layer falls back to the user's layer, or to an empty string when none is stored.
     */
    fun selectFromId(markerId: String, layer: String?, onlineMarkerId: String, onLocationLoaded: (MyLocation) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            selectFromIdLoad(onlineMarkerId, markerId, layer ?: getUserLayer().orEmpty(), onLocationLoaded)
        }
    }

    /**
     * The previous lookup is cancelled first. A marker without coordinates is placed at 0.0, 0.0
     * and missing strings become empty; a failed request, or a response without a marker, calls
     * nothing.
     */
    fun selectOnlineFromId(markerId: String, callback: (MyLocation) -> Unit) {
        val token = preferences.get<String>(PreferenceHelper.Key.ACCESS_TOKEN) ?: return
        onlineSelectionJob?.cancel()
        onlineSelectionJob = viewModelScope.launchRequest(
            { selectOnlineFromIdRequest(token, markerId) },
            { response ->
                response.body()?.data?.marker?.let {
                    callback(
                        MyLocation(
                            it.id.toString(), it.lat ?: 0.0, it.lng ?: 0.0, it.geoHash.orEmpty(), "",
                            it.name.orEmpty(), it.apiNum.orEmpty(), it.status.orEmpty(), null, it.county,
                            layerId = it.layerId
                        )
                    )
                }
            },
            { }
        )
    }

    /**
     * With openEditor it opens the favorite editor, naming the marker by its title or "-";
     * otherwise it deletes the favorite and reloads favoritesInfo, so the cache no longer lists
     * it.
     */
    fun setFavoriteCallback(openEditor: Boolean) {
        val tag = selectedMarker?.tag as? MarkerTag ?: return
        val markerId = tag.markerId ?: return
        if (openEditor) {
            val markerName = getSelectedMarkerTitle() ?: "-"
            navigationEvent.postValue(ActionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(markerId, markerName, null, null, null))
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            favoriteDbRepository.deleteFavorite(markerId)
            loadFavoritesInfo(null)
        }
    }

    fun setLayer(layer: String) {
        viewModelScope.launch(Dispatchers.IO) {
            SetLayerTask(this@MapViewModel, layer).run()
        }
    }

    /**
     * Integer division rounds down to whole days, so a pop-up shown 29 days and 23 hours ago still
     * gives 29 and returns false; a missing or negative time returns true.
     */
    fun shouldShowReferralAfterTrial(): Boolean {
        val shownWhen = persistentPreferences.get<Long>(PreferenceHelper.Key.PERSISTENT_REFERRAL_AFTER_TRIAL_SHOWN_WHEN)
        if (shownWhen != null && shownWhen >= 0L) {
            val now = System.currentTimeMillis()
            val seconds = (now - shownWhen) / 1000
            return seconds / 60 / 60 / 24 >= 30L
        }
        return true
    }

    /**
     * Without a user id the callback is never called; a null marker id answers false at once on
     * the calling thread, and every other answer comes on the main thread.
     */
    fun customMarkerIsPinned(markerId: String?, callback: (Boolean) -> Unit) {
        val userId = preferences.get<Int>(PreferenceHelper.Key.USER_ID) ?: return
        if (markerId == null) {
            callback(false)
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val isPinned = pinnedMarkerRepository.isCustomMarkerPinned(userId, markerId, getUserLayer().orEmpty())
            withContext(Dispatchers.Main) { callback(isPinned) }
        }
    }

    /**
     * Four paths: pin a custom marker, pin any other marker (with a toast whose text is chosen by
     * layer from three strings), unpin a custom marker, or delete the pin of any other marker for
     * the user's layer. Nothing happens without a user id or a selected marker id.
     */
    fun showMarkerCallback(pin: Boolean, name: String?, description: String?, onDone: (() -> Unit)?) {
        val userId = preferences.get<Int>(PreferenceHelper.Key.USER_ID) ?: return
        if (getSelectedMarkerId() == null) return
        if (pin) {
            if (getSelectedMarkerType() == MarkerTypeEnum.CUSTOM_MARKER) {
                val markerId = getSelectedMarkerId()!!
                viewModelScope.launch(Dispatchers.IO) {
                    pinCustomMarker(markerId, userId, onDone)
                }
                return
            }
            val layer = preferences.get<String>(PreferenceHelper.Key.USER_LAYER)
            val message = if (layer == "RIGS") {
                app.getString(2132083572)
            } else if (layer == "SWD") {
                app.getString(2132083573)
            } else {
                app.getString(2132083574)
            }
            Toast.makeText(app.applicationContext, message, Toast.LENGTH_SHORT).show()
            addToPinnedMarkers(selectedMarker!!, name, description, onDone)
            return
        }
        if (getSelectedMarkerType() == MarkerTypeEnum.CUSTOM_MARKER) {
            val markerId = getSelectedMarkerId()!!
            viewModelScope.launch(Dispatchers.IO) {
                pinnedMarkerRepository.unpinCustomMarker(markerId, userId)
                withContext(Dispatchers.Main) { onDone?.invoke() }
            }
            return
        }
        val layer = preferences.get<String>(PreferenceHelper.Key.USER_LAYER)
        val markerId = getSelectedMarkerId()!!
        viewModelScope.launch(Dispatchers.IO) {
            // With no stored layer the coroutine ends before the delete, and onDone is not called.
            pinnedMarkerRepository.deletePinnedCustomMarker(userId, markerId, layer ?: return@launch)
            withContext(Dispatchers.Main) { onDone?.invoke() }
        }
    }

    /**
     * The setting is saved first, so it still holds when the screen is built again.
     */
    fun showNearbyCustomMarkers() {
        PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_SHOW_NEARBY_CUSTOM_MARKERS, true)
        nearbyCustomMarkersVisible.postValue(true)
    }

    fun showNearbyMarkers() {
        PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_SHOW_NEARBY_MARKERS, true)
        nearbyMarkersVisible.postValue(true)
    }

    fun clearTemporaryMarkers() {
        for (marker in temporaryMarkers) {
            marker.remove()
        }
        temporaryMarkers.clear()
    }

    /**
     * Stores the current time under SHOW_SWITCH_TO_ANNUAL_POSTPONED and hides the pop-up.
     */
    fun postponeSwitchToAnnual() {
        val format: DateFormat = SimpleDateFormat(g)
        val key = PreferenceHelper.Key.SHOW_SWITCH_TO_ANNUAL_POSTPONED
        val postponed = preferences.get<String>(key, "")
        if (!postponed.isNullOrEmpty() && postponed != "FILLED") {
            PreferenceHelper.put(preferences, key, format.format(Date()))
        } else {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_MONTH, -5)
            calendar.time
            PreferenceHelper.put(preferences, key, format.format(Date()))
        }
        switchToAnnualPopUp.postValue(false)
    }

    /**
     * Entries may be null, so each is removed through a safe call before the list is cleared.
     */
    fun clearKeptMarkers() {
        for (marker in keptMarkers) {
            marker?.remove()
        }
        keptMarkers.clear()
    }

    /**
     * Searches only the last list posted to customMarkersLiveData; before the first load, every
     * lookup gives null.
     */
    fun findCustomMarker(id: String?): CustomMarker? =
        customMarkersLiveData.value?.firstOrNull { it.id == id }

    /**
     * Only an API_MARKER with an id is read from the database, on IO, with the result posted and
     * the callback run on the main thread; any other case posts null and calls back with null at
     * once on the calling thread.
     */
    fun getEntrances(markerId: String?, type: MarkerType?, callback: ((List<Entrance>?) -> Unit)?) {
        if (markerId != null && type == MarkerType.API_MARKER) {
            viewModelScope.launch(Dispatchers.IO) {
                @Suppress("UNCHECKED_CAST")
                val entrances = entranceDbRepository.getEntrancesByMarkerId(markerId) as List<Entrance>?
                entrancesLiveData.postValue(entrances)
                withContext(Dispatchers.Main) { callback?.invoke(entrances) }
            }
            return
        }
        entrancesLiveData.postValue(null)
        callback?.invoke(null)
    }

    fun findFavoriteInfo(id: String?): FavoriteInfo? =
        favoritesInfo?.firstOrNull { it.markerId == id }

    /**
     * Gives null when there is no last fix and on any failure, such as a missing location
     * permission, which is logged.
     */
    suspend fun getLastKnownLocation(context: Context): LatLng? {
        return try {
            val applicationContext = context.applicationContext
            val location = LocationServices.getFusedLocationProviderClient(applicationContext).lastLocation.await()
            if (location != null) LatLng(location.latitude, location.longitude) else null
        } catch (e: Exception) {
            Timber.tag("GetLastKnownLocation").e(e)
            null
        }
    }

    fun getUserLayer(): String? = preferences.get<String>(PreferenceHelper.Key.USER_LAYER)

    /**
     * Null when nothing is selected or its tag is not a MarkerTag; exceptions give null as well.
     */
    fun getSelectedMarkerId(): String? {
        var markerId: String? = null
        try {
            val tag = selectedMarker?.tag as? MarkerTag
            if (tag != null) {
                markerId = tag.markerId
            }
        } catch (e: Exception) {
        }
        return markerId
    }

    /**
     * Throws if there is no access token. The current selection is reset before the request.
     */
    fun addNewCustomMarker(newCustomMarker: CustomMarker, isShared: Boolean, callback: (CustomMarker?) -> Unit) {
        val token = preferences.get<String>(PreferenceHelper.Key.ACCESS_TOKEN)!!
        // Folders without an online id are sent as 0, and a null folder list becomes an empty one.
        val folders = newCustomMarker.getFolders()
            ?.filterNotNull()
            ?.map { FolderCustomMarkerBody(it.onlineId ?: 0, it.order) }
            ?: emptyList()
        val body = AddCustomMarkersBody(
            newCustomMarker.name,
            newCustomMarker.latitude,
            newCustomMarker.longitude,
            newCustomMarker.color,
            isShared,
            folders
        )
        resetMarker()
        viewModelScope.launch(Dispatchers.IO) {
            val marker = customMarkersRepository.addCustomMarker(token, body, isShared, newCustomMarker)
            withContext(Dispatchers.Main) { callback(marker) }
        }
    }

    /**
     * Null when nothing is selected; any exception also gives null.
     */
    fun getSelectedMarkerTitle(): String? {
        var title: String? = null
        try {
            title = selectedMarker?.title
        } catch (e: Exception) {
        }
        return title
    }

    /**
     * Null when nothing is selected or the tag is not a MarkerTag; any exception also gives null.
     */
    fun getSelectedMarkerType(): MarkerTypeEnum? {
        var markerType: MarkerTypeEnum? = null
        try {
            val tag = selectedMarker?.tag as? MarkerTag
            if (tag != null) {
                markerType = tag.markerTagEnum
            }
        } catch (e: Exception) {
        }
        return markerType
    }

    /**
     * Cancels the running load and empties every list; the markers are not removed from the map
     * here. Setting .value directly is allowed because onCleared runs on the main thread.
     */
    final override fun onCleared() {
        super.onCleared()
        markersJob?.cancel()
        val list = emptyList<Nothing>()
        markersLiveData.value = list
        customMarkersLiveData.value = list
        clustersLiveData.value = list
        temporaryMarkers.clear()
        keptMarkers.clear()
        auxiliaryMarkers.clear()
        secondaryMarkers.clear()
    }

    final override fun onPurchasesUpdated(p0: BillingResult, p1: MutableList<Purchase>?) {
        Log.d("BillingClient", "onPurchasesUpdated() BillingResult=[$p0] Purchase=[$p1]")
    }

    /**
     * The zoom defaults to 15. Without keep, the temporary markers go and the icon is reset; with
     * keep, the selection also stays set. For any other type, on an offline layer with nearby
     * markers not hidden, the marker is removed below zoom 14 unless only favorites are shown, so
     * zoom 12 removes it while the default 15 keeps it.
     */
    fun deselectMarker(zoom: Int? = null, keep: Boolean = false, previousMarkerId: String? = null) {
        val zoomLevel = zoom ?: 15
        val marker = selectedMarker ?: return
        val tag = marker.tag as? MarkerTag ?: return
        val markerType = tag.markerTagEnum
        if (!keep) {
            clearTemporaryMarkers()
            resetMarkerIcon()
        }
        when {
            markerType == MarkerTypeEnum.ADD_CUSTOM_MARKER -> selectedMarker!!.remove()
            markerType == MarkerTypeEnum.CUSTOM_MARKER -> resetCustomMarker(keep)
            markerType == MarkerTypeEnum.LOCATION -> resetSelectedLocation(previousMarkerId, keep)
            markerType == MarkerTypeEnum.FAKE_LOCATION -> selectedMarker!!.remove()
            nearbyMarkersVisible.value != false && currentLayerType == MyLayerType.OFFLINE -> {
                if (zoomLevel < 14 && onlyFavoritesVisible.value != true) {
                    selectedMarker!!.remove()
                } else {
                    keptMarkers.add(selectedMarker!!)
                }
            }
        }
        if (!keep) {
            selectedMarker = null
            markerSelection = null
        }
    }

    /**
     * Clears the kept markers on the main thread, since the markers are map objects; the setting
     * and the event are updated at once.
     */
    fun hideFavorites() {
        viewModelScope.launch(Dispatchers.Main) {
            clearKeptMarkers()
        }
        PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_SHOW_ONLY_FAVORITES, false)
        onlyFavoritesVisible.postValue(false)
    }

    /**
     * The hidden custom markers are cleared only when a user id is stored, but the setting and the
     * event are updated either way.
     */
    fun clearHiddenCustomMarkersInMap() {
        val userId = preferences.get<Int>(PreferenceHelper.Key.USER_ID)
        if (userId != null) {
            viewModelScope.launch(Dispatchers.IO) {
                clearHiddenCustomMarkersInMap(userId)
            }
        }
        PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_SHOW_NEARBY_CUSTOM_MARKERS, false)
        nearbyCustomMarkersVisible.postValue(false)
    }

    /**
     * The fetch is stored in markersJob, so the next marker or cluster load cancels it; without a
     * database, user id or layer, only the kept markers are cleared.
     */
    fun hideNearbyMarkers() {
        viewModelScope.launch(Dispatchers.Main) {
            clearKeptMarkers()
        }
        val database = WellsiteDatabaseReadOnly.instance ?: return
        val userId = preferences.get<Int>(PreferenceHelper.Key.USER_ID) ?: return
        val layer = preferences.get<String>(PreferenceHelper.Key.USER_LAYER) ?: return
        val repository = MapMarkerRepository(database)
        markersJob = viewModelScope.launch(Dispatchers.IO) {
            hideNearbyMarkersFetch(layer, userId, repository)
        }
    }

    /**
     * "clipboard" is the value of Context.CLIPBOARD_SERVICE; the clip is labelled "marker
     * information", and the toast shows even when no clipboard service is returned.
     */
    fun copyToClipboard(text: String, toastText: String) {
        val clipboard = app.applicationContext.getSystemService("clipboard") as ClipboardManager?
        val clip = ClipData.newPlainText("marker information", text)
        clipboard?.setPrimaryClip(clip)
        Toast.makeText(app.applicationContext, toastText, Toast.LENGTH_SHORT).show()
    }

    /**
     * The zoom maps to a geohash precision, 6 when the table has no entry for it. Precisions 1 to
     * 3 load at once with a limit defaulting to 1000; 4 and 5 use the box around a cell two
     * characters shorter; any other precision uses two rings around a cell one character shorter.
     * The last two use a limit defaulting to 500.
     */
    fun loadClusters(latLng: LatLng, zoom: Int) {
        val database = WellsiteDatabaseReadOnly.instance ?: return
        val repository = MapMarkerRepository(database)
        val precision = ZoomPrecision.zoomToPrecision[zoom] ?: 6
        val limit = if (precision in 1..3) {
            remoteConfig.value.getInt(RemoteConfigKey.ANDROID_MAP_CLUSTER_DISPLAY_LIMIT_LOW_ZOOM, 1000)
        } else {
            remoteConfig.value.getInt(RemoteConfigKey.ANDROID_MAP_CLUSTER_DISPLAY_LIMIT_HIGH_ZOOM, 500)
        }
        if (precision in 1..3) {
            markersJob?.cancel()
            markersJob = viewModelScope.launch(Dispatchers.IO) {
                loadClusters(repository, precision, latLng, limit)
                // A load that a newer one cancelled (the camera moved on) posts nothing: its result,
                // come late, would clear the newer load's markers or clusters.
                if (isActive) clustersLiveData.postValue(clusters.value)
            }
            return
        }
        if (precision != 4 && precision != 5) {
            // Cover the surrounding area with two rings of neighbouring geohash cells
            val hash = GeoHash(latLng.latitude, latLng.longitude, precision - 1)
            // A LinkedHashSet drops cells shared by neighbouring boxes while keeping the order
            // they were met in.
            val hashes = LinkedHashSet<String>()
            for (adjacent in hash.getAdjacentBox()) {
                hashes.add(adjacent.toString())
                for (inner in adjacent.getAdjacentBox()) {
                    hashes.add(inner.toString())
                }
            }
            markersJob?.cancel()
            try {
                markersJob = viewModelScope.launch(Dispatchers.IO) {
                    loadClustersByAdjacentSet(repository, hashes, precision, 1, latLng, limit)
                    if (isActive) clustersLiveData.postValue(clusters.value)
                }
            } catch (e: Exception) {
                Timber.tag("Cluster").e(e)
                e.printStackTrace()
            }
            return
        }
        // At precision 4 this is a cell of 2 characters and at 5 one of 3, so the box covers a
        // wider area than the cells being grouped.
        val adjacentBox = GeoHash(latLng.latitude, latLng.longitude, precision - 2).getAdjacentBox()
        val hashes = ArrayList<String>(adjacentBox.size)
        for (hash in adjacentBox) {
            hashes.add(hash.toString())
        }
        markersJob?.cancel()
        try {
            markersJob = viewModelScope.launch(Dispatchers.IO) {
                loadClustersByAdjacents(repository, hashes, precision, 2, latLng, limit)
                if (isActive) clustersLiveData.postValue(clusters.value)
            }
        } catch (e: Exception) {
            Timber.tag("Cluster").e(e)
            e.printStackTrace()
        }
    }

    /**
     * Does nothing without a stored user id.
     */
    fun loadCustomMarkers() {
        val userId = preferences.get<Int>(PreferenceHelper.Key.USER_ID)
        if (userId != null) {
            viewModelScope.launch(Dispatchers.IO) {
                loadCustomMarkers(userId)
            }
        }
    }

    /**
     * favoritesInfo is assigned from the IO thread and onLoaded runs on the main thread after it,
     * so code run from onLoaded sees the new list.
     */
    fun loadFavoritesInfo(onLoaded: (() -> Unit)?) {
        viewModelScope.launch(Dispatchers.IO) {
            favoritesInfo = favoriteDbRepository.getAllFavorites()
            withContext(Dispatchers.Main) { onLoaded?.invoke() }
        }
    }

    /**
     * A stored layer is applied as it is; only when none is stored is a default looked up.
     */
    fun loadLayer() {
        val layer = preferences.get<String>(PreferenceHelper.Key.USER_LAYER)
        if (layer != null) {
            setLayer(layer)
            return
        }
        try {
            viewModelScope.launch(Dispatchers.IO) {
                loadDefaultLayer()
            }
        } catch (e: Exception) {
            WellsiteDatabaseReadOnly.instance = null
        }
    }

    /**
     * Calls closer together than the debounce (500 ms by default) are dropped, not deferred: a
     * call 300 ms after the last accepted one loads nothing. The time is recorded before the
     * database check, so a call made while there is no database still starts a new window.
     */
    fun loadMarkers(latLng: LatLng) {
        val currentTimeMillis = System.currentTimeMillis()
        val debounce = remoteConfig.value.getLong(RemoteConfigKey.ANDROID_MAP_LOAD_LOCATIONS_DEBOUNCE_MS, 500L)
        if (currentTimeMillis - lastMarkersLoadTime >= debounce) {
            lastMarkersLoadTime = currentTimeMillis
            val layer = getUserLayer()
            val database = WellsiteDatabaseReadOnly.instance ?: return
            // Offline layers other than "FRAC" are read from local geohash cells; every other case
            // goes through the online path, which may still read local data first.
            if (currentLayerType == MyLayerType.OFFLINE && "FRAC" != layer) {
                loadOfflineLayerMarkers(database, latLng)
                return
            }
            loadOnlineLayerMarkers(database, latLng)
        }
    }

    /**
     * Collects the 5-character geohash cells around the position; the previous load is cancelled
     * first so it cannot post over this one.
     */
    private fun loadOfflineLayerMarkers(database: WellsiteDatabaseReadOnly, latLng: LatLng) {
        val repository = MapMarkerRepository(database)
        val limit = remoteConfig.value.getInt(RemoteConfigKey.ANDROID_MAP_MARKER_DISPLAY_LIMIT, 500)
        val hash = GeoHash(latLng.latitude, latLng.longitude, 5)
        val hashes = LinkedHashSet<String>()
        for (adjacent in hash.getAdjacentBox()) {
            hashes.add(adjacent.toString())
        }
        markersJob?.cancel()
        System.gc()
        markersJob = viewModelScope.launch(Dispatchers.IO) {
            loadOfflineLayerMarkers(repository, hashes, latLng, limit)
            if (isActive) markersLiveData.postValue(markers.value)
        }
    }

    private fun loadOnlineLayerMarkers(database: WellsiteDatabaseReadOnly, latLng: LatLng) {
        val repository = MapMarkerRepository(database)
        val limit = remoteConfig.value.getInt(RemoteConfigKey.ANDROID_MAP_MARKER_DISPLAY_LIMIT, 500)
        markersJob?.cancel()
        System.gc()
        markersJob = viewModelScope.launch(Dispatchers.IO) {
            loadOnlineLayerMarkers(database, latLng, repository, limit)
            if (isActive) markersLiveData.postValue(markers.value)
        }
    }

    /**
     * On success the recorded route becomes custom navigation data and is opened with the same
     * settings flag; without a token, or on failure, nothing happens.
     */
    fun loadRoute(routeId: Int, openSettings: Boolean, thirdPartyLinks: ThirdPartlyLinkData?) {
        val token = preferences.get<String>(PreferenceHelper.Key.ACCESS_TOKEN) ?: return
        viewModelScope.launchRequest(
            { loadRoute(token, routeId) },
            { response -> response.body()?.data?.let { openCustomNavigation(it.asNavigationCustomData(), openSettings, thirdPartyLinks) } },
            { }
        )
    }

    /**
     * Three paths: an online layer with the marker still selected reads the marker online and
     * passes the location as the last argument; a stored layer reads the favorite and color from
     * the database; with no layer the favoritesInfo cache is used. Without a user id, nothing is
     * called back.
     */
    fun markerIsFavorite(
        markerId: String?,
        onlineLayer: String?,
        selectedMarkerId: String?,
        callback: (Boolean, FavoriteColors?, String?, Any?) -> Unit
    ) {
        val userId = preferences.get<Int>(PreferenceHelper.Key.USER_ID) ?: return
        val layer = preferences.get<String>(PreferenceHelper.Key.USER_LAYER)
        if (onlineLayer != null && selectedMarkerId == markerId) {
            selectOnlineFromId(markerId!!) { location ->
                val favorite = findFavoriteInfo(markerId)
                callback(favorite != null, favorite?.color, onlineLayer, location)
            }
            return
        }
        if (layer != null) {
            viewModelScope.launch(Dispatchers.IO) {
                val favorite = markerId?.let { favoriteDbRepository.getFavorite(it) }
                val color = if (favorite != null) favoriteDbRepository.getFavoriteColor(markerId) else null
                // The card's pin flag and the well's status are read with its favorite state.
                markerId?.let { FavoriteStatusLookupAction(this@MapViewModel, it, layer, userId, ::showMarkerStatus)(this) }
                withContext(Dispatchers.Main) {
                    callback(favorite != null, color, layer, favorite)
                }
            }
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val favorite = findFavoriteInfo(markerId)
            // Without a layer only the well's status is read.
            markerId?.let { FavoriteStatusTaskAction(this@MapViewModel, it, ::showMarkerStatus)(this) }
            withContext(Dispatchers.Main) {
                callback(favorite != null, favorite?.color, null, favorite)
            }
        }
    }

    /** The selected well's pin flag and status, which its card shows. */
    private fun showMarkerStatus(isFavorite: Boolean, nickname: String?, pinned: Boolean, status: String?) {
        // Uses .value, not postValue, so it must run on the main thread.
        isPinned.value = pinned
        statusLiveData.value = status.orEmpty()
    }

    /**
     * Custom markers always use the user-created icons, with the color parsed from the stored
     * string.
     */
    fun createCustomMarker(customMarker: CustomMarker): MarkerOptions {
        return MarkerOptions()
            .position(LatLng(customMarker.latitude, customMarker.longitude))
            .icon(getMarkerIcon(EnumParsers.parseFavoriteColor(customMarker.color), true))
            .title(customMarker.name)
            .snippet(customMarker.description)
    }

    // What the map screen reads and sets besides the markers: one-shot navigation, the selection
    // waiting for its data, the card and entrance modes, pins hidden while an entrance is placed,
    // pop-up flags and the feature switches of the route buttons.
    val navigationDirections = MutableLiveData<NavDirections?>()
    val events = SingleLiveEvent<NavDirections>()
    val selectFoldersEvents = MutableLiveData<NavDirections?>()
    val viewState = MutableLiveData<Boolean>()
    // The well the entrance picker was opened for (entranceMarkerId), under the name its back arrow reads.
    val pendingMarkerId get() = entranceMarkerId
    val isPendingSelection = MutableLiveData<Boolean>()
    var pendingSelection: SavedMarkerSelection?
        get() = markerSelection
        set(value) { markerSelection = value }
    /**
     * Another name for onlineSelectionJob; cancelling through either cancels the same job.
     */
    var selectOnlineJob: Job?
        get() = onlineSelectionJob
        set(value) { onlineSelectionJob = value }
    var selectedOnlineMarkerId: String? = null
    val isPinned = MutableLiveData<Boolean?>()
    // Whether the job loading markers or clusters (markersJob) still runs, read by the map settings' handlers.
    val isLoadingMarkers get() = MutableLiveData(markersJob?.isActive == true)
    val isRefreshing = MutableLiveData<Boolean>()
    val cardHidden = MutableLiveData<Boolean>()
    // The entrance picker on the map (viewState), under the names the card and the added entrance set it by and the camera listener reads it by.
    val isAddingEntrance get() = viewState
    val addEntranceFlag get() = viewState
    var entranceMarkerId: String? = null
    val entrances: MutableLiveData<List<Entrance>?> get() = entrancesLiveData
    val hiddenMarkers: MutableList<Marker?> get() = keptMarkers
    val showMapBoxToastOnce = MutableLiveData<Boolean>()
    val showSecondMapBoxToastOnce = MutableLiveData<Boolean>()
    // The jobs advert (showJobsPopUp), under the name the map clears it by once its tooltip shows.
    val jobsTooltipTrigger get() = showJobsPopUp
    val isPhoneNumberPrompt = MutableLiveData<Boolean>()
    val recordRoutesEnabled = MutableLiveData<Boolean>()
    val routeListEnabled = MutableLiveData<Boolean>()
    /**
     * Starts false and is never set here.
     */
    val initialized = AtomicBoolean(false)
    var isSharedLayer = false
    var sharedLayerId: String? = null
    var onlineLayer: String? = null
    var isChatLocation = false
    var chatLocationName: String? = null

    /**
     * Takes the marker out of the list only; it stays on the map.
     */
    infix fun removeNearby(marker: Marker?) { secondaryMarkers.remove(marker) }

    /** Hides the kept markers while an entrance is being placed. */
    fun clearPins() {
        keptMarkers.forEach { it?.isVisible = false }
    }

    /**
     * Makes the kept markers visible again after clearPins.
     */
    fun restorePins() {
        keptMarkers.forEach { it?.isVisible = true }
    }

    /**
     * Returns the zoom as a float, with no change to its value.
     */
    fun getMapZoomSettings(zoom: Int): Float = zoom.toFloat()

    fun markerOptionsForCustomMarker(customMarker: CustomMarker): MarkerOptions = createCustomMarker(customMarker)

    /**
     * Latitude and longitude are narrowed to Float for the navigation arguments, and a missing
     * title becomes an empty string.
     */
    fun addEntranceAt(latitude: Double, longitude: Double) {
        navigationEvent.postValue(
            ActionMapFragmentToNewEntranceSheetModalFragment(latitude.toFloat(), longitude.toFloat(), getSelectedMarkerTitle() ?: "")
        )
    }

    /** Saves the entrance for the marker it is being added to, locally and then online. */
    fun addEntrance(entrance: Entrance, callback: (String) -> Unit) {
        val token = preferences.get<String>(PreferenceHelper.Key.ACCESS_TOKEN) ?: return
        // The well that the entrance picker was opened for takes priority over the current
        // selection; with neither, or without a token, nothing is saved.
        val markerId = entranceMarkerId ?: getSelectedMarkerId() ?: return
        viewModelScope.launch(Dispatchers.IO) {
            addNewEntranceTask(this@MapViewModel, entrance, markerId, token, callback)
        }
    }

    fun deleteEntrance(entranceId: String, markerId: String, index: Int) {
        val token = preferences.get<String>(PreferenceHelper.Key.ACCESS_TOKEN) ?: return
        // The online id is taken by position from the entrances currently listed, so an index out
        // of range gives null.
        val onlineId = entrancesLiveData.value?.getOrNull(index)?.onlineId
        viewModelScope.launch(Dispatchers.IO) {
            deleteEntranceRequest(entranceId, onlineId, token)
            // The card lists the entrances left (it may have read them before the delete).
            entrancesLiveData.postValue(entrancesLiveData.value?.filter { it.id != entranceId })
        }
    }

    fun routeToEntrance(name: String?, latLng: LatLng, markerId: String, entranceName: String?) {
        // The stop's description joins the two names with " - ", for example "Well A - Gate 2".
        navigateToLocation(latLng, "$name - $entranceName")
    }

    fun showAlreadyRouting(data: AlreadyRoutingData) {
        navigationEvent.postValue(ActionMapFragmentToAlreadyRoutingFragment(data))
    }

    /**
     * The share flag is passed as openSettings, so a shared route skips the CUSTOM_ROUTES check in
     * openCustomNavigation.
     */
    fun requestCustomRoute(customData: NavigationCustomData, isShared: Boolean, data: ThirdPartlyLinkData?) {
        openCustomNavigation(customData, isShared, data)
    }

    fun toggleFavorites(isFromToggle: Boolean, callback: (Boolean) -> Unit) {
        // Does nothing without a user id and a layer; the callback is passed on to the toggle.
        val userId = preferences.get<Int>(PreferenceHelper.Key.USER_ID) ?: return
        val layer = getUserLayer() ?: return
        viewModelScope.launch(Dispatchers.IO) {
            toggleFavorites(this@MapViewModel, layer, userId, callback)
        }
    }

    fun setNearbySettings() {
        viewModelScope.launch(Dispatchers.IO) {
            NearbySettingsTask(this@MapViewModel).run()
        }
    }

    fun selectCustomMarkerFromId(
        customMarkerId: String,
        latitude: Double?,
        longitude: Double?,
        callback: (CustomMarker) -> Unit,
        error: () -> Unit = {}
    ) {
        // Without a user id, neither the callback nor error is called.
        val userId = preferences.get<Int>(PreferenceHelper.Key.USER_ID) ?: return
        viewModelScope.launch(Dispatchers.IO) {
            selectCustomMarkerFromIdLoad(customMarkerId, userId, latitude, longitude, error, callback)
        }
    }

    fun selectLocationMarkerById(id: String, layer: String?, onlineMarkerId: String, callback: (MyLocation) -> Unit) =
        selectFromId(id, layer, onlineMarkerId, callback)

    fun selectLocationMarkerByIdOnline(id: String, callback: (MyLocation) -> Unit) = selectOnlineFromId(id, callback)

    fun generateCustomMarkerLink(context: Context, layerId: String?, markerOnlineId: String, callback: ShareMarker) {
        // An empty online id falls back to the selected marker's id; with neither, no link is
        // made.
        val id = markerOnlineId.ifEmpty { getSelectedMarkerId() ?: return }
        viewModelScope.launch(Dispatchers.IO) {
            generateCustomMarkerLinkTask(id, getSelectedMarkerTitle() ?: "", layerId ?: getUserLayer().orEmpty(), context, callback)
        }
    }

    /** Asks again for the phone number after the postponement (31 whole days). */
    fun delayPhoneNumberVerification() {
        PreferenceHelper.put(preferences, PreferenceHelper.Key.SET_PHONE_NUMBER_POSTPONED, SimpleDateFormat(g).format(Date()))
        isPhoneNumberPrompt.postValue(false)
    }

    /** Never asks for the phone number again. */
    fun canceledPhoneNumberVerification() {
        // "FILLED" is the marker value that postponeSwitchToAnnual also compares the stored
        // setting against.
        PreferenceHelper.put(preferences, PreferenceHelper.Key.SET_PHONE_NUMBER_POSTPONED, "FILLED")
        isPhoneNumberPrompt.postValue(false)
    }

    /**
     * Asks the backend for the signed-in user's subscription status (the referral link needs the
     * token): ApiResultHandler kind 3 stores whether the plan is active and offers the referral
     * pop-up when the backend asks for it, at most once in 30 days; kind 1 logs a failed call.
     */
    fun showReferralPopUpIfTrialOver() {
        val token = preferences.get<String>(PreferenceHelper.Key.ACCESS_TOKEN) ?: return
        viewModelScope.launchRequest(
            { fetchSubscriptionStatus(this, token) },
            { response -> ApiResultHandler(this, 3).invoke(response) },
            { e -> ApiResultHandler(this, 1).invoke(e) }
        )
    }

    /** Records when the referral pop-up was last shown. */
    internal fun finish() {
        // Stores the time in milliseconds that shouldShowReferralAfterTrial measures its 30 days
        // from.
        PreferenceHelper.put(
            persistentPreferences,
            PreferenceHelper.Key.PERSISTENT_REFERRAL_AFTER_TRIAL_SHOWN_WHEN,
            System.currentTimeMillis()
        )
    }

    /** Clears the pinned markers of the user's layer; the callback gets the layer's display name. */
    fun clearAndRemoveHiddenMarkers(callback: (String) -> Unit) {
        val userId = preferences.get<Int>(PreferenceHelper.Key.USER_ID) ?: return
        val layer = getUserLayer() ?: return
        // The display name is read here, on the calling thread, before the IO work starts.
        val layerText = getLayerDisplayName()
        viewModelScope.launch(Dispatchers.IO) {
            clearAndRemoveHiddenMarkers(layer, userId, callback, layerText)
        }
    }

    /** Deletes the custom marker here and online, takes it off the map, then runs the callback. */
    fun deleteCustomMarker(id: String, onlineId: Int?, callback: () -> Unit) {
        val token = preferences.get<String>(PreferenceHelper.Key.ACCESS_TOKEN)
        viewModelScope.launch(Dispatchers.IO) {
            deleteCustomMarker(id)
            // The local copy is always deleted; the online one is deleted only when both a token
            // and an online id are present.
            if (token != null && onlineId != null) deleteCustomMarkerRequest(token, onlineId)
            withContext(Dispatchers.Main) { deleteCustomMarkerCallback(callback) }
        }
    }

    class InterruptedByPopUpException : Exception()

    companion object {
        /**
         * Stored in the companion, so every instance shares it; loadMarkers and deselectMarker
         * branch on it.
         */
        @JvmField
        var currentLayerType: MyLayerType? = null
    }

    /**
     * Set by loadSelectedStates and passed to every local marker query.
     */
    internal var selectedStates: List<String> = emptyList()
    /**
     * Written by the marker loaders and copied into markersLiveData only by a load whose job was
     * not cancelled.
     */
    private val markers = MutableStateFlow<List<MyLocation>>(emptyList())

    /**
     * Tries WELLS, then SWD, then RIGS, storing and applying the first layer the database has.
     */
    private suspend fun loadDefaultLayer() {

        if (layerRepository.hasLayer("WELLS")) {
            PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_LAYER, "WELLS")
            setLayer("WELLS")
        } else if (layerRepository.hasLayer("SWD")) {
            PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_LAYER, "SWD")
            setLayer("SWD")
        } else if (layerRepository.hasLayer("RIGS")) {
            PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_LAYER, "RIGS")
            setLayer("RIGS")
        } else {
            // NOTE: reset the read-only database instance in case none of the layers are present
            WellsiteDatabaseReadOnly.instance = null
        }
    }


    /**
     * Any failure of the query gives an empty list; the results are sorted by distance from the
     * position and cut to the limit. While the fragment shows favorites, markers is left
     * unchanged.
     */
    private fun loadOfflineLayerMarkers(locationRepository: MapMarkerRepository, adjacentsSet: Set<String>, latLng: LatLng, markerLimit: Int){
        val total = try {
            locationRepository
                .findMarkersInAreas(selectedStates, adjacentsSet.toList())
        } catch (e: Exception) {
            // NOTE: log the exception and display empty map
            AppLog.log("OfflineLayerMarkers", e.toString(), e)
            emptyList()
        }
        val result = total.sortedWith(SortMyLocation(latLng)).take(markerLimit)

        if (!MapFragment.showingFavorites) {
            this@MapViewModel.markers.value = result
        }
    }

    /**
     * Local markers come first: if the read-only database has any, the 5-character cells around
     * the position are queried as in the offline path. Otherwise a signed-in user's markers are
     * fetched from the server; without a token, on a failed or unsuccessful response, or on any
     * exception, markers becomes empty.
     */
    private suspend fun loadOnlineLayerMarkers(readOnlyDb: WellsiteDatabaseReadOnly, latLng: LatLng, locationRepository: MapMarkerRepository, markerLimit: Int){
        try {
            val locationsExists = readOnlyDb.markerDao().hasMarkers()
            // NOTE: if there are offline locations then display those instead
            if (locationsExists) {

                // NOTE: determine the 5-digit geohashes in the area
                val hash = GeoHash(
                    latitude = latLng.latitude,
                    longitude = latLng.longitude,
                    5
                )
                // Folding into a set keeps each cell once.
                val set = hash.getAdjacentBox()
                    .fold(mutableSetOf<String>()) { acc, cur ->
                        acc.add(
                            cur.toString()
                        )
                        acc
                    }

                val total = locationRepository
                    .findMarkersInAreas(selectedStates, set.toList())

                if (total.isEmpty()) {
                    // This empty list is set even while the fragment shows favorites, unlike a
                    // non-empty result.
                    markers.value = emptyList()
                    return
                }

                val result = total.sortedWith(SortMyLocation(latLng)).take(markerLimit)

                if (!MapFragment.showingFavorites) {
                    markers.value = result
                }
                return
            }

            // NOTE: if the user is not logged in then stop here
            val accessToken = preferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null)
            if (accessToken == null) {
                markers.value = emptyList()
                return
            }

            // NOTE: load locations from server
            val layer = getUserLayer() ?: "WELLS"
            val filter = layerFilterText
            val response = onlineMarkerRepository
                .fetchOnlineMarkerData(
                    accessToken,
                    zoom = 5,
                    lat = latLng.latitude,
                    lng = latLng.longitude,
                    layerIds = layer,
                    mode = 2,
                    requestId = "MARKER",
                    ignoreStates = filter
                )

            val body = response.body()
            if (!response.isSuccessful || body == null || !body.success) {
                markers.value = emptyList()
                return
            }

            // NOTE: sort the values by distance
            val entityResult = body.data.markers.data.map { entity -> entity.toMyLocation(layer) }


            // Server results are sorted by distance and capped the same way as local ones.
            val result = entityResult.sortedWith(SortMyLocation(latLng)).take(markerLimit)

            if (!MapFragment.showingFavorites) {
                markers.value = result
            }

        } catch (e: Exception) {
            // NOTE: log the error and display empty map
            AppLog.log("LoadOnlineLayerMarkers", e.toString(), e)
            markers.value = emptyList()
        }
    }

    private suspend fun loadRoute(accessToken: String, id: Int): Response<RecordRouteDetailResponse> {
        return routeRepository.requestWithBearer(accessToken, id)
    }

    /**
     * With nothing stored the list is empty. The Texas region codes TXW, TXE, TXS and TXN all
     * collapse to "TX" and duplicates are dropped keeping first order, so ["TXW","OK","TXE"]
     * becomes ["TX","OK"].
     */
    fun loadSelectedStates() {
        val gson = Gson()
        val stateListType = object : TypeToken<List<String>>() {}.type
        val serialized = preferences.getString(PreferenceHelper.Key.USER_STATES.key, null)
        val deserialized = if (serialized != null) {
            gson.fromJson<List<String>>(serialized, stateListType)
        } else {
            emptyList<String>()
        }
        selectedStates = (deserialized as List<String>).map { state ->
            when (true) {
                listOf("TXW", "TXE", "TXS", "TXN").contains(state) -> {
                    "TX"
                }
                else -> state
            }
        }.distinct()
    }
}
