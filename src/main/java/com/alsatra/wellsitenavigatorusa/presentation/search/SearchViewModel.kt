package com.alsatra.wellsitenavigatorusa.presentation.search

import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Location
import android.util.Base64
import logging.ExceptionLogger
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alsatra.wellsitenavigatorusa.common.MarkerType
import com.alsatra.wellsitenavigatorusa.common.analytics.AnalyticsTracker
import com.alsatra.wellsitenavigatorusa.common.analytics.SearchAnalyticsData
import com.alsatra.wellsitenavigatorusa.common.extensions.ViewModelExtensions
import com.alsatra.wellsitenavigatorusa.common.utils.FetchUtils
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.data.api.location.LocationService
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabaseReadOnly
import com.alsatra.wellsitenavigatorusa.data.entities.common.SearchListable
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation
import com.alsatra.wellsitenavigatorusa.data.entities.markers.OnlineMarkersSearchResponse
import com.alsatra.wellsitenavigatorusa.data.repositories.FolderRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.LayerRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.MapMarkerRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.OnlineMarkerRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.PinnedMarkerRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.TrackingRepository
import com.alsatra.wellsitenavigatorusa.domain.entities.state.State
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvent
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsPlatform
import com.alsatra.wellsitenavigatorusa.presentation.tabs.Tabs
import api3.ApiServiceHolder
import com.alsatra.wellsitenavigatorusa.data.repositories.StateRepositoryImpl
import androidx.navigation.NavDirections
import kotlinx.coroutines.flow.debounce
import connectivity.ConnectivityStatus
import dagger.hilt.android.EntryPointAccessors
import geo.GeoPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import app.util.holder.AppResult as ValueHolder
import retrofit2.Response
import analytics.tracking.AnalyticsTracker2
import java.util.concurrent.atomic.AtomicReference

/**
 * ViewModel for the search feature.
 * Handles location search with offline/online support and state filtering.
 */
open class SearchViewModel(
    app: Application,
) : AndroidViewModel(app) {

    internal val application: Application = app
    /**
     * These repositories share the single database instance from getInstance.
     */
    internal val repository = LayerRepository(WellsiteDatabase.getInstance(application.applicationContext))
    private val pinnedRepository = PinnedMarkerRepository(WellsiteDatabase.getInstance(application.applicationContext))
    private val folderRepository = FolderRepository(WellsiteDatabase.getInstance(application.applicationContext))
    internal val onlineRepository = OnlineMarkerRepository()
    internal val trackingRepository = TrackingRepository
    private val searchQueryFlow = MutableStateFlow(SearchAnalyticsData("", "", "", false, false))
    internal val preferences = application.getSharedPreferences(
        "wellsite_preferences",
        Context.MODE_PRIVATE
    )
    private val persistentPreferences = application.getSharedPreferences(
        "wellsite_persistent_preferences",
        Context.MODE_PRIVATE
    )
    internal val routeListCache =
        RecentSearchRepository(WellsiteDatabase.getInstance(application.applicationContext), preferences)

    val statesLiveData = SingleLiveEvent<State?>()

    val stateListLiveData = MutableLiveData<List<State>>()

    private val queryFlow = MutableStateFlow("")

    val navigationLiveData = SingleLiveEvent<Any?>()

    internal var selectedStates: List<String> = emptyList()
    val stateChangeLiveData = SingleLiveEvent<State?>()

    val loadingLiveData = SingleLiveEvent<Boolean?>()

    val errorLiveData = SingleLiveEvent<Boolean>()

    val recentsLiveData = MediatorLiveData<List<SearchListable>?>()

    val resultsLiveData = MutableLiveData<List<SearchListable>?>()

    val noResultsLiveData = SingleLiveEvent<Boolean>()

    val emptyLiveData = SingleLiveEvent<Boolean>()

    val pinnedLiveData = MutableLiveData<Boolean?>()

    val tabLiveData = SingleLiveEvent<Boolean?>()

    internal var searchJob: Job? = null
    private var backgroundMergeJob: Job? = null
    private var networkJob: Job? = null
    internal var searchCounter = 0

    private val connectivityRef = AtomicReference<Set<String>>(emptySet())

    internal var isSearchActive = false
    internal var activeSearchText: String? = null
    internal var lastSearchText: String? = null

    private var isDebouncing = false
    internal var connectivityStatus: ConnectivityStatus = ConnectivityStatus.Connected

    var processedText: String? = null
    var encodedText: String? = null

    // Members the split parts of this view model (the Search*.kt files beside it) and the fragment
    // read under their own names; each stands for the value held above.
    internal val sharedPreferences get() = preferences
    internal val onlineMarkerRepository get() = onlineRepository
    internal val pinnedMarkerRepository get() = pinnedRepository
    internal val layerRepository get() = repository
    internal val recentsRepository get() = routeListCache
    internal val session get() = routeListCache
    internal val recentLocationStore get() = routeListCache
    internal val stateRepository =
        StateRepositoryImpl(ApiServiceHolder.service, WellsiteDatabase.getInstance(application.applicationContext).basinDao())
    internal var stateCount by ::searchCounter
    internal val maxLayers get() = searchCounter
    internal val selectedLayers get() = selectedStates
    internal val selectedState get() = statesLiveData
    internal val stateLiveData get() = statesLiveData
    internal var currentSearchName by ::lastSearchText
    val currentSearchText get() = lastSearchText
    internal var currentInput by ::encodedText
    internal var searchParams by ::encodedText
    internal var searchBase64 by ::encodedText
    internal var currentSearchBase64 by ::encodedText
    internal var lastSearchBase64 by ::encodedText
    internal var lastQuery by ::encodedText
    internal val query get() = lastSearchText
    internal var isSearching: Boolean
        get() = isSearchActive
        set(value) { isSearchActive = value }
    internal var pendingSearch by ::isSearching
    internal val loading get() = loadingLiveData
    internal val connectivity get() = connectivityStatus
    var searchFilter: String? = null
    var hasLayersDownloaded = false
    internal var syncInProgress: Any? = null
    internal var offlineLocations: List<SearchListable>? = null
    internal var offlineLayers: List<SearchListable>? = null
    internal var cachedLocations: List<SearchListable>? = null

    /** The list the screen shows: recents, or the results of the search. */
    val searchResults get() = recentsLiveData
    internal val locations get() = recentsLiveData
    internal val mediator get() = recentsLiveData
    internal val recentsMediator get() = recentsLiveData
    internal val results get() = resultsLiveData
    internal val markersSource get() = resultsLiveData
    internal val recents = MutableLiveData<List<SearchListable>?>()
    internal val cachedSource = MutableLiveData<List<SearchListable>?>()
    internal val localSource get() = cachedSource
    val isLoading get() = loadingLiveData
    internal val loadingState get() = loadingLiveData
    internal val refreshing get() = noResultsLiveData
    val noResults get() = noResultsLiveData
    val isEmpty get() = pinnedMarkers
    internal val pinnedMarkers = MutableLiveData<List<String>>()
    /** Raised when searching offline finds no downloaded layer: the download dialog. */
    val errorMessage = SingleLiveEvent<Boolean>()
    internal val progressVisible get() = errorMessage
    internal val offlineAvailable get() = errorMessage
    /** Directions the activity's navigation follows. */
    val selectedResult = SingleLiveEvent<NavDirections>()
    internal val resourceEvents get() = selectedResult
    /** Directions inside the search graph. */
    val searchFocused = SingleLiveEvent<NavDirections>()
    internal val uiEvents get() = searchFocused
    val layerDownloadState get() = navigationLiveData
    val navigateToMap get() = statesLiveData
    val firstTimeInSearchScreen get() = tabLiveData
    val isLoggedIn get() = preferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null) != null

    init {
        // Starting from null means no single state is selected, so searches use the
        // selected-states list.
        statesLiveData.postValue(null)

        // Launch a coroutine to load the list of states in the background
        viewModelScope.launch(Dispatchers.IO) {
            countStates(this@SearchViewModel)
        }
        FetchUtils.refreshUserData(application.applicationContext)
        val userStatesJson = preferences.getString(PreferenceHelper.Key.USER_STATES.key, null)
        val gson = Gson()
        val type = object : TypeToken<List<String>>() {}.type
        val userStatesList = if (userStatesJson != null) gson.fromJson<List<String>>(userStatesJson, type) else emptyList()
        // The Texas sub-regions are searched as a single state
        selectedStates = userStatesList.map { if (it in listOf("TXW", "TXE", "TXS", "TXN")) "TX" else it }.distinct()

        displayRecents()

        // Set up debounced search query tracking
        AnalyticsTracker.setupSearchQueries(viewModelScope, searchQueryFlow)

        // Start debounced search
        viewModelScope.launch {
            setupDebouncedSearch()
        }


        // Start network connectivity monitoring
        networkJob?.cancel()
        networkJob = viewModelScope.launch {
            setupNetworkMonitoring()
        }
    }

    /**
     * Retrieves the best available location: the location service's latest fix first, then the
     * last known location, then the current location (1 second timeout), else a zero location.
     */
    internal suspend fun getLocationWithFallback(): Location {
        // 1. Try Service First (Freshest)
        LocationService.lastLocation?.let { return it }

        // 2. Fallback to the last known location
        val entryPoint = EntryPointAccessors.fromApplication(application.applicationContext, SearchEntryPoint::class.java)
        try {
            when (val result = entryPoint.lastKnownLocationUseCase()()) {
                is ValueHolder.Success<*> -> {
                    (result.value as? GeoPoint)?.let { geoPoint ->
                        return Location("").apply {
                            latitude = geoPoint.latitude
                            longitude = geoPoint.longitude
                            bearing = geoPoint.bearing
                        }
                    }
                }
                is ValueHolder.Failure -> {
                    // Fall through to the current location
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.log("GetLocationWithFallbackLastKnown", e)
        }

        // 3. Try current location
        try {
            val currentResult = withTimeout(1000L) {
                currentLocationResult(entryPoint)
            }
            when (currentResult) {
                is ValueHolder.Success<*> -> {
                    (currentResult.value as? GeoPoint)?.let { geoPoint ->
                        return Location("").apply {
                            latitude = geoPoint.latitude
                            longitude = geoPoint.longitude
                            bearing = geoPoint.bearing
                        }
                    }
                }
                is ValueHolder.Failure -> {}
            }
        } catch (e: TimeoutCancellationException) {
            ExceptionLogger.log("GetLocationWithFallbackCurrentTimeout", e)
        } catch (e: Exception) {
            ExceptionLogger.log("GetLocationWithFallbackCurrent", e)
        }

        // When every source fails, the result is 0.0/0.0 with bearing 0. Callers cannot tell this
        // apart from a real fix at that point.
        return Location("").apply { latitude = 0.0; longitude = 0.0; bearing = 0.0f }
    }

    internal fun handleSearchResults(
        text: String,
        result: Response<OnlineMarkersSearchResponse>
    ) {
        // ignore results of a search that is no longer the active one
        if (!isSearchActive(text)) return
        // A missing body returns here without touching the results or the loading flag.
        val data = result.body()?.data ?: return

        // if the query has changed while this network call was in flight,
        // re-emit the last search text
        if (data.params != text) {
            updateQuery(lastSearchText)
            return
        }

        val locations: MutableList<MyLocation> = mutableListOf()

        for (marker in data.markers) {
            val id      = marker.id.toString()
            val lat     = marker.latitude
            val long    = marker.longitude
            val name    = marker.name
            val api     = marker.apiNum
            val county  = marker.county
            val unit    = marker.unit
            val distance = marker.distance

            // safely build a MyLocation only if all required fields are non-null
            val location: MyLocation? =
                if (lat != null && long != null && name != null && api != null) {
                    MyLocation(
                        id,
                        lat,
                        long,
                        "",
                        "",
                        name,
                        api,
                        "",
                        "",
                        county,
                        distance = Pair(distance, unit)
                    )
                } else {
                    null
                }

            location?.let { locations.add(it) }
        }

        // An empty marker list still publishes an empty list, so observers can tell "searched,
        // nothing found" from "not searched yet" (null).
        if (locations.isNotEmpty()) {
            val sortedResults = locations.sortedWith(compareBy<MyLocation> { it.distance?.first })
            resultsLiveData.value = sortedResults
        } else {
            resultsLiveData.value = emptyList()
        }

        loadingLiveData.value = false
    }

    internal fun loadLocations(isOnline: Boolean, repository: MapMarkerRepository, text: String): List<SearchListable> {
        return try {
            val locations = if (isOnline) {
                repository.searchMarkersByApiNum(text, statesLiveData.value?.id, selectedStates)
            } else {
                repository.searchMarkersByName(selectedStates, text, statesLiveData.value?.id, searchCounter)
            }

            locations
        } catch (e: Exception) {
            ExceptionLogger.log("LoadLocations", e)
            emptyList()
        }
    }



    /**
     * Processes a search text and triggers the appropriate search operation based on connectivity.
     *
     * It ensures that any previous search is cancelled, encodes the query string, handles empty
     * search input, checks for network connectivity, and then calls [displayLocations] to perform
     * the actual search (online or offline).
     *
     * @param text The search text entered by the user.
     */
    internal suspend fun processSearch(text: String) {
        clearSearchState()
        lastSearchText = text
        // Flag 2 is Base64.NO_WRAP, so the encoded query has no line breaks. The encoding is
        // stored even for blank text.
        encodedText = Base64.encodeToString(text.toByteArray(), 2)
        // Blank text, including whitespace only, shows recents instead of searching.
        if (text.isBlank()) {
            displayRecents()
            return
        }

        val entryPoint = EntryPointAccessors.fromApplication(application.applicationContext, SearchEntryPoint::class.java)
        val connectivityManager = entryPoint.connectivityStatusUseCase()
        val connectivityResult = connectivityManager()
        // Any failure to read connectivity is treated as Unavailable, which leads to an
        // offline-only search.
        val connectivity = if (connectivityResult is ValueHolder.Success<ConnectivityStatus>) {
            connectivityResult.value
        } else {
            ConnectivityStatus.Unavailable
        }

        displayLocations(text, connectivity)
    }

    /**
     * Cancels any ongoing search task and resets related state variables.
     *
     * This function is useful to ensure that before a new search is initiated,
     * any previous search operation is properly cancelled.
     */
    internal fun clearSearchState() {
        searchJob?.cancel()
        // Nulling the job together with the flag and text makes isSearchActive false for every
        // pending result.
        searchJob = null
        isSearchActive = false
        activeSearchText = null
        loadingLiveData.value = false
    }

    /**
     * Performs a search based on the provided text and connectivity status.
     *
     * Numeric queries shorter than 4 characters show the recents instead. If an access token is
     * stored, an online request is launched first. Then, depending on [connectivity]:
     *  - **Connected:** Uses [displayLocationsOnline] when no text has been processed and the
     *    user's layer is one of the layers in [connectivityRef], otherwise [displayLocationsOnlyOnline].
     *  - **Disconnected:** Shows offline search results and starts a background merge.
     *  - **Unavailable:** It simply performs an offline search.
     *
     * @param text The query text used for searching.
     * @param connectivity The current connectivity status.
     */
    fun displayLocations(text: String, connectivity: ConnectivityStatus) {
        val isNumericSearch = text.toIntOrNull() != null

        // Pure numbers shorter than 4 characters do not search; "123" shows recents while "1234"
        // searches. toIntOrNull also accepts a sign, so "-12" counts as numeric. A number too
        // large for Int counts as text.
        if (isNumericSearch && text.length < 4){
            displayRecents()
            return
        }

        // This online request runs alongside whichever branch below is chosen, and only when an
        // access token is stored. Its errors are swallowed.
        preferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null)
            ?.let { accessToken ->
                val queryParams = mutableMapOf<String, String>()
                preferences.getString(PreferenceHelper.Key.USER_LAYER.key, null)?.let { layer ->
                    queryParams["layer"] = layer
                }
                ViewModelExtensions.launchSafely(viewModelScope,
                    block = {
                        displayLocationsOnlineWith(accessToken, queryParams)
                    },
                    onError = { e ->
                    },
                    onSuccess = {
                    }
                )
            }

        // Default to "WELLS" if USER_LAYER is null for processing logic
        val layer = preferences.getString(PreferenceHelper.Key.USER_LAYER.key, null) ?: "WELLS"

        when (connectivity) {
            is ConnectivityStatus.Connected -> {
                // The combined online path is used only while no text has been processed.
                // Otherwise a connected search always goes online only.
                if (processedText == null){
                    val allowedLayers = connectivityRef.get()
                    // An empty allowed-layer set never matches, so until it is filled every
                    // connected search takes the online-only path.
                    val isWells = allowedLayers.isNotEmpty() && allowedLayers.contains(layer)
                    if (isWells) {
                        viewModelScope.launch {
                            displayLocationsOnline(text, isNumericSearch)
                        }
                        return
                    }
                }
                viewModelScope.launch {
                    displayLocationsOnlyOnline(text, isNumericSearch)
                }
            }

            is ConnectivityStatus.Disconnected -> {
                // The previous merge is cancelled first so only one background merge runs for the
                // latest text. Offline results are shown immediately, before the merge starts.
                backgroundMergeJob?.cancel()
                displayLocationsOffline(text, isNumericSearch, skipOnline = true)
                backgroundMergeJob = viewModelScope.launch {
                    displayLocationsOfflineWithBackgroundMerge(this@SearchViewModel, text, isNumericSearch)
                }
            }

            is ConnectivityStatus.Unavailable -> {
                displayLocationsOffline(text, isNumericSearch, skipOnline = false)
            }
        }
    }

    /**
     * Performs an offline search using local data and updates the UI accordingly.
     *
     * This function first clears any prior search state and publishes the search analytics data.
     * It then uses the read-only database to search for markers matching the given text.
     * The search results are updated in the UI via LiveData observers.
     *
     * @param text The search query entered by the user.
     * @param isNumericSearch Flag indicating if the search query is numeric.
     * @param skipOnline Flag indicating whether to skip the additional background step.
     */
    internal fun displayLocationsOffline(text: String, isNumericSearch: Boolean, skipOnline: Boolean) {
        val db = WellsiteDatabaseReadOnly.instance
        // Everything below depends on the read-only database being open. Without it the search is
        // cleared and an empty result list is shown.
        db?.let {
            // Clearing first cancels the previous search job before a new one is assigned below,
            // which keeps isSearchActive tied to this search.
            clearSearchState()
            errorLiveData.value = false
            isSearchActive = true
            val repository = MapMarkerRepository(db)
            viewModelScope.launch(Dispatchers.Main) { displayLocationsOfflineFirst() }
            val layer =
                preferences.getString(PreferenceHelper.Key.USER_LAYER.key, null) ?: "WELLS"
            if (!skipOnline) {
                viewModelScope.launch(Dispatchers.IO) { displayLocationsOfflineCheck() }
            }
            // The same "-" joining is used for analytics as for the state name shown on tap.
            val selectedStateName = selectedStates.joinToString("-")

            val searchAnalyticsData = SearchAnalyticsData(
                text,
                selectedStateName,
                layer,
                false,
                isNumericSearch
            )
            // Publishing to this flow feeds the debounced analytics set up in init, so each
            // keystroke search is not logged separately.
            searchQueryFlow.value = searchAnalyticsData

            // 1) Offline first, off the main thread
            searchJob = viewModelScope.launch(Dispatchers.IO) {
                displayLocationsOfflineResults(isNumericSearch, repository, text, skipOnline, layer)
            }

            viewModelScope.launch(Dispatchers.Main) { displayLocationsOfflineResult() }

        } ?: run {
            // Handle the case where the database instance is null.
            clearSearchState()
            loadingLiveData.value = false
            resultsLiveData.value = emptyList()
        }
    }

    /**
     * Displays the list of recent searches.
     *
     * This function is triggered when the search query is empty or when no valid search
     * can be performed. It flags the recents view, resets the loading state and
     * asynchronously loads the recent searches.
     */
    internal fun displayRecents() {
        // This flag is raised on the recents path, and the offline search sets it back to false.
        errorLiveData.value = true
        loadingLiveData.value = false
        val text = lastSearchText
        viewModelScope.launch(Dispatchers.IO) {
            loadRecents(text)
        }
    }

    fun updateQuery(query: String?) {
        // A null query is stored as an empty string, because the flow never holds null.
        queryFlow.value = query.orEmpty()
    }

    /**
     * Retrieves pinned markers for the current user and layer, then loads them asynchronously.
     */
    fun getPinnedMarkers() {
        val userId =
            preferences.getInt(PreferenceHelper.Key.USER_ID.key, -1)
                .takeIf { it != null } ?: return
        val layer =
            preferences.getString(PreferenceHelper.Key.USER_LAYER.key, null)
                .takeIf { it != null } ?: return
        viewModelScope.launch(Dispatchers.IO) {
            loadPinnedMarkers(this@SearchViewModel, layer, userId)
        }
    }

    /**
     * Returns the current state name based on the available state and selected states.
     *
     * @return The current state name, or "ALL" if not applicable.
     */
    internal fun currentStateName(): String {
        // The state picked in statesLiveData wins. Without one, the selected states are joined
        // with "-" (e.g. ["TX", "OK"] gives "TX-OK"), but only when there are fewer of them than
        // searchCounter; otherwise the result is "ALL".
        statesLiveData.value?.let { it ->
            return it.id ?: "ALL"
        } ?: run {
            if (selectedStates.size < searchCounter) {
                if (selectedStates.isNotEmpty()) {
                    return selectedStates.fold("") { acc, item -> "$acc$item-" }
                        .let { if (it.isNotEmpty()) it.substring(0, it.length - 1) else it }
                } else {
                    return "ALL"
                }
            } else {
                return "ALL"
            }
        }
    }

    /**
     * Navigates to a specific location based on a selected search item.
     *
     * For [MyLocation] items the tap is tracked in analytics. The persistent search counter
     * decides whether the review popup is shown (on the tenth search of the same user), then
     * a navigation intent to the map is published and the search is reported via [newSearchAPI].
     *
     * @param locationContact The [SearchListable] object containing details about the selected location.
     *                    This includes the unique ID, latitude, and longitude of the location.
     */
    open fun goToLocation(locationContact: SearchListable) {
        val unId = locationContact.id
        // Both coordinates are required; a listable without them throws here before any analytics
        // or navigation.
        val latitude = locationContact.latitude!!
        val longitude = locationContact.longitude!!
        val layer =
            preferences.getString(PreferenceHelper.Key.USER_LAYER.key, null) ?: "WELLS"

        if (locationContact is MyLocation) {
            val markerId = locationContact.id
            val markerApiNum = locationContact.apiNum
            val markerName = locationContact.name
            val selectedStateName = currentStateName()
            AnalyticsTracker.logAnalyticsEvent(
                "search_results_tapped", mapOf(
                    "marker_id"    to markerId,
                    "marker_api"   to markerApiNum,
                    "marker_name"  to markerName,
                    "layer_id"     to layer,
                    "selected_state"  to selectedStateName
                )
            )
            AnalyticsTracker2.trackEvent(
                AnalyticsEvent.SEARCH_RESULT_TAPPED, mapOf(
                    "marker_id" to locationContact.id,
                    "marker_api" to markerApiNum,
                    "marker_name" to locationContact.name,
                    "layer_id" to layer,
                    "selected_state_name" to selectedStateName,
                ),

                setOf(
                    AnalyticsPlatform.APPSFLYER,
                    AnalyticsPlatform.UXCAM,
                    AnalyticsPlatform.FIREBASE_ANALYTICS
                )
            )

        }

        // The marker-id navigation is used when no text has been processed or connectivity is
        // Unavailable, and only for an allowed layer. Every other case falls through to the
        // "marker_id_online" navigation below.
        if (processedText == null || connectivityStatus == ConnectivityStatus.Unavailable) {
            val allowedLayers = connectivityRef.get()
            val isWells = allowedLayers.isNotEmpty() && allowedLayers.contains(layer)
            if (isWells) {
                preferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null)
                    ?.let { accessToken ->
                        val queryParams = mutableMapOf<String, String>()
                        queryParams["layer"] = layer
                        ViewModelExtensions.launchSafely(viewModelScope,
                            block = {
                                trackSearchClick(this@SearchViewModel, accessToken, queryParams)
                            },
                            onError = { e ->
                            },
                            onSuccess = {
                            }
                        )
                    }
                var displayPopUpMessage = false
                val storedUserId =
                    preferences.getInt(PreferenceHelper.Key.USER_ID.key, -1)
                val savedUserId =
                    persistentPreferences.getInt(PreferenceHelper.Key.PERSISTENT_SEARCHES_COUNTER_USER.key, -1)
                // The counter is per user. A stored id equal to the recorded one continues the
                // count; otherwise the count restarts at 1 and the new user is recorded.
                if (storedUserId == savedUserId) { // user never changed
                    val searchCount =
                        persistentPreferences.getInt(PreferenceHelper.Key.PERSISTENT_SEARCHES_COUNTER.key, -1)
                    // The count stops growing at 10. The popup flag is set only when the count
                    // read here is 9, i.e. on the tenth counted search, so it shows once per user.
                    if (searchCount < 10) {
                        displayPopUpMessage = searchCount == 9
                        PreferenceHelper.put(
                            persistentPreferences,
                            PreferenceHelper.Key.PERSISTENT_SEARCHES_COUNTER,
                            searchCount + 1
                        )
                    }
                } else { // user changed
                    PreferenceHelper.put(persistentPreferences, PreferenceHelper.Key.PERSISTENT_SEARCHES_COUNTER, 1)
                    PreferenceHelper.put(
                        persistentPreferences,
                        PreferenceHelper.Key.PERSISTENT_SEARCHES_COUNTER_USER,
                        storedUserId
                    )
                }
                // The intent is published through LiveData rather than broadcast directly, so the
                // observer decides how to deliver it.
                val intent = Intent("broadcast_navigate_tab")
                    .putExtra("navigate_to_tab", Tabs.MAP)
                    .putExtra("marker_id", unId)
                    .putExtra("marker_card_type", MarkerType.API_MARKER)
                    .putExtra("show_review_popup", displayPopUpMessage)

                navigationLiveData.value = intent
                val userId = preferences.getInt(PreferenceHelper.Key.USER_ID.key, -1)
                // The search report needs a stored layer; without one, navigation still happens
                // but nothing is reported.
                preferences.getString(PreferenceHelper.Key.USER_LAYER.key, null)?.let {
                    (viewModelScope.launch(Dispatchers.IO) {
                        saveNewSearch(this@SearchViewModel,
                            userId,
                            it,
                            unId,
                            latitude,
                            longitude,
                            locationContact.name,
                            locationContact.description
                        )
                    })
                }
                return
            }
        }
        // Same counting rules as the branch above, so both navigation paths share a single
        // review-popup count.
        var displayPopUpMessage = false
        val storedUserId =
            preferences.getInt(PreferenceHelper.Key.USER_ID.key, -1)
        val savedUserId =
            persistentPreferences.getInt(PreferenceHelper.Key.PERSISTENT_SEARCHES_COUNTER_USER.key, -1)
        if (storedUserId == savedUserId) { // user never changed
            val searchCount =
                persistentPreferences.getInt(PreferenceHelper.Key.PERSISTENT_SEARCHES_COUNTER.key, -1)
            if (searchCount < 10) {
                displayPopUpMessage = searchCount == 9
                PreferenceHelper.put(
                    persistentPreferences,
                    PreferenceHelper.Key.PERSISTENT_SEARCHES_COUNTER,
                    searchCount + 1
                )
            }
        } else { // user changed
            PreferenceHelper.put(persistentPreferences, PreferenceHelper.Key.PERSISTENT_SEARCHES_COUNTER, 1)
            PreferenceHelper.put(
                persistentPreferences,
                PreferenceHelper.Key.PERSISTENT_SEARCHES_COUNTER_USER,
                storedUserId
            )
        }
        val intent = Intent("broadcast_navigate_tab")
            .putExtra("navigate_to_tab", Tabs.MAP)
            .putExtra("marker_id_online", unId)
            .putExtra("marker_card_type", MarkerType.API_MARKER)
            .putExtra("show_review_popup", displayPopUpMessage)
        navigationLiveData.value = intent
        val userId = preferences.getInt(PreferenceHelper.Key.USER_ID.key, -1)
        preferences.getString(PreferenceHelper.Key.USER_LAYER.key, null)?.let {
            (viewModelScope.launch(Dispatchers.IO) {
                saveNewSearch(this@SearchViewModel, userId, it, unId, latitude, longitude, locationContact.name, locationContact.description)
            })
        }
    }

    /**
     * A search counts as active only while all three hold: the flag is set, the current search job
     * is still running, and the text matches the one it was started for. A result for stale text,
     * or one arriving after the job was cancelled or finished, fails this check.
     */
    fun isSearchActive(text: String): Boolean = isSearchActive && searchJob?.isActive == true && activeSearchText == text

    internal val analytics get() = searchQueryFlow

    /** The parts' name for the active-search check of an encoded query. */
    internal fun isCurrentSearch(searchBase64: String) = isSearchActive && encodedText == searchBase64

    internal fun isSearchQueryValid(query: String) = query == lastSearchText && query.isNotBlank()

    internal fun selectedStates(): String = currentStateName()

    internal suspend fun getLastLocation(): Location? = getLocationWithFallback()

    fun resetSearch() = clearSearchState()

    fun showDefaultResults() = displayRecents()

    fun search(text: String?) = updateQuery(text)

    fun select(searchListable: SearchListable) = goToLocation(searchListable)

    /** Runs the last search again, e.g. after the layer changed. */
    fun forceRefreshSearch() {
        viewModelScope.launch { forceRefreshSearch(lastSearchText.orEmpty()) }
    }

    internal suspend fun searchLocations(text: String) = processSearch(text)

    internal fun searchLocations() {
        viewModelScope.launch { processSearch(lastSearchText.orEmpty()) }
    }

    internal suspend fun performSearch(
        accessToken: String, number: String, region: String, location: Location, layer: String, storedSearch: Boolean
    ) = fetchOnlineMarkers(accessToken, number, region, location, layer, storedSearch)

    internal fun fetchOnlineLocations() = observeResults()

    internal fun handleLocationResult(response: Response<*>, searchInput: String) {
        @Suppress("UNCHECKED_CAST")
        activeSearchText = searchInput
        handleSearchResults(searchInput, response as Response<OnlineMarkersSearchResponse>)
    }

    /** Falls back to the offline results when the online search gave none. */
    internal fun showLocations(query: String, storedSearch: Boolean, online: Boolean) =
        displayLocationsOffline(query, storedSearch, skipOnline = online)

    internal fun showError(name: String, byApi: Boolean, online: Boolean) = showLocations(name, byApi, online)

    internal fun showCachedLocations(cached: List<SearchListable>?) {
        loadingLiveData.postValue(false)
        cached?.let { resultsLiveData.postValue(it) }
    }

    fun onSelectLayerImageClicked() = onSelectLayerImageClicked(this)

    fun refreshResults() {
        tabLiveData.value =
            !preferences.getBoolean(PreferenceHelper.Key.NOT_FIRST_TIME_IN_SEARCH_SCREEN.key, false)
        getPinnedMarkers()
    }

    fun setHasLayersDownloaded() {
        hasLayersDownloaded = WellsiteDatabaseReadOnly.instance != null
        viewModelScope.launch(Dispatchers.IO) { connectivityRef.set(repository.getSavedLayers().map { it.id }.toSet()) }
    }

    fun pinMarker(id: String) {
        val userId = preferences.getInt(PreferenceHelper.Key.USER_ID.key, -1)
        val layer = preferences.getString(PreferenceHelper.Key.USER_LAYER.key, null) ?: return
        viewModelScope.launch(Dispatchers.IO) {
            pinnedRepository.insertPinnedCustomMarker(userId, id, layer)
            loadPinnedMarkers(this@SearchViewModel, layer, userId)
        }
    }

    fun unpinMarker(id: String) {
        val userId = preferences.getInt(PreferenceHelper.Key.USER_ID.key, -1)
        val layer = preferences.getString(PreferenceHelper.Key.USER_LAYER.key, null) ?: return
        viewModelScope.launch(Dispatchers.IO) {
            pinnedRepository.deletePinnedCustomMarker(userId, id, layer)
            loadPinnedMarkers(this@SearchViewModel, layer, userId)
        }
    }

    /** Searches typed text once the typing pauses; each query is trimmed first. */
    private suspend fun setupDebouncedSearch() {
        queryFlow.debounce(300L).collect(TrimmingFlowCollector { processSearch(it) })
    }

    private suspend fun setupNetworkMonitoring() {
        val entryPoint = EntryPointAccessors.fromApplication(application.applicationContext, SearchEntryPoint::class.java)
        entryPoint.observeConnectivityStatusUseCase()().collect { connectivityStatus = it }
    }

    /** Publishes the read-only database's matches for this search while it is still the active one. */
    private suspend fun displayLocationsOfflineResults(
        isNumericSearch: Boolean, repository: MapMarkerRepository, text: String, skipOnline: Boolean, layer: String
    ) {
        activeSearchText = text
        kotlinx.coroutines.withContext(Dispatchers.Main) { observeResults() }
        val found = loadLocations(isNumericSearch, repository, text)
        offlineLocations = found
        cachedLocations = found
        if (!isSearchActive(text)) return
        resultsLiveData.postValue(found)
        noResultsLiveData.postValue(found.isEmpty())
        loadingLiveData.postValue(false)
    }

    companion object {
        internal fun handleOnlineResponse(vm: SearchViewModel, response: Response<OnlineMarkersSearchResponse>, searchBase64: String) =
            vm.handleSearchResults(vm.lastSearchText.orEmpty(), response)
    }

}
