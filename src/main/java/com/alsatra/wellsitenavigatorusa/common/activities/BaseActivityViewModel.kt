/*
 * Holds the state that the activity's screens share through one AndroidViewModel: layer, map
 * style, marker, folder, filter and download-banner values, most of them LiveData that screens set
 * and observe. Construction starts the marker-size setup on IO and, on Default, asks sync managers
 * from a Hilt entry point to create their background workers. Layer and map-style choices are
 * written to the private preferences file before they are published, and loadMapStyle reads the
 * style back. Location callbacks feed a three-state locationStatus that reports only changes to
 * analytics, and popup-modal buttons turn into navigation, browser intents or account updates.
 */
package com.alsatra.wellsitenavigatorusa.common.activities

import logging.ExceptionLogger
import analytics.AnalyticsHelper as Analytics
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.billing.BillingUseCase
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.analytics.AnalyticsTracker
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.extensions.launch
import com.alsatra.wellsitenavigatorusa.common.utils.EventType
import com.alsatra.wellsitenavigatorusa.common.utils.FetchUtils
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.common.utils.logoutUser
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.repositories.ApiAccountRepositoryImpl
import com.alsatra.wellsitenavigatorusa.data.repositories.DbCustomMarkersRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.LayerRepository
import com.alsatra.wellsitenavigatorusa.domain.entities.user.PopUpModalCallToAction
import com.alsatra.wellsitenavigatorusa.domain.entities.user.PopUpModalData
import dagger.hilt.android.EntryPointAccessors as EntryPointLookup
import dialogs.Dialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.alsatra.wellsitenavigatorusa.domain.entities.state.State
import com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.CustomFolderWithMarkers
import java.util.UUID
import androidx.navigation.ActionOnlyNavDirections as NavigationAction

/**
 * Implements PurchasesUpdatedListener; its callback here only writes a log line.
 */
class BaseActivityViewModel(val app: Application) :
    AndroidViewModel(app), PurchasesUpdatedListener {

    val loadingState = MutableLiveData<Any?>()

    var isDrawerOpen = false

    var isPremiumUser = false

    var isTrialActive = false

    var isSubscribed = false

    /**
     * Read only by setSelectedLayer: while it stays SETTINGS, that method replaces any layer id
     * with WELLS, and setting DOWNLOAD_BANNER lets the caller's id through.
     */
    var downloadSource: DownloadSource = DownloadSource.SETTINGS

    /**
     * Starts at WELLS; setSelectedLayer, switchLayer and onOnlineLayerUpdated publish into it, and
     * isSelectedLayerDownloaded reads it when its coroutine runs.
     */
    val selectedLayer = MutableLiveData<String?>("WELLS")

    /**
     * preferences holds the access token, user id, layer and map style that this class reads and
     * writes; persistentPreferences is a separate private file.
     */
    val preferences: SharedPreferences =
        WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
    val persistentPreferences: SharedPreferences =
        WellsiteApplication.instance.getSharedPreferences("wellsite_persistent_preferences", Context.MODE_PRIVATE)
    /**
     * Both repositories get their database from the same WellsiteDatabase.getInstance call on the
     * application context; layerRepository answers isSelectedLayerDownloaded.
     */
    val routeRepository = DbCustomMarkersRepository(WellsiteDatabase.getInstance(app.applicationContext))
    val layerRepository = LayerRepository(WellsiteDatabase.getInstance(app.applicationContext))

    /**
     * Invoked by syncUserSession when the layer or feature refresh completes.
     */
    val onSubscriptionRestored: () -> Unit = {
    }

    val alertEvents = SingleLiveEvent<Pair<String, String>>()

    /**
     * A non-null location counts as enabled and null as disabled; onLocationStatusChanged then
     * decides whether this is a change worth reporting.
     */
    val onLocationChanged: (Location?) -> Unit = {
        //check location enabled status
        if (it != null) {
            onLocationStatusChanged(true)
        } else {
            onLocationStatusChanged(false)
        }
    }

    val onPermissionResult: (Boolean) -> Unit = {
    }

    val mapDataLoading = MutableLiveData<Any?>()

    val progressVisible = MutableLiveData(false)

    val counter = MutableLiveData(0)

    // The download banner's visibility, under the name the map screen sets it by.
    val showProgress get() = progressVisible

    val resultCount = MutableLiveData(0)

    // The state picked in the state sheet, read by the search screens.
    val folderListState = MutableLiveData<State?>()

    val userTypeCode = MutableLiveData<String?>()

    // The chat pin to add to my pins (userState), under the name the map clears it by once added.
    val sharedMarkerData get() = userState

    val mapScreenEvent = MutableLiveData<Boolean>()
    val customMarkersChanged = MutableLiveData<Boolean>()
    val resetCustomMarkersSearch = MutableLiveData(false)

    // Set by the map when it shows a marker's entrance, cleared when the download banner shows.
    var isFirstLaunch = true

    /**
     * Only hides; nothing in this class sets progressVisible to true, so showing goes through
     * showProgress or progressVisible directly.
     */
    fun hideProgress() {
        progressVisible.value = false
    }

    /**
     * Handles one popup button. Its navigation, url, status and days parts are applied in that
     * order, each only when present, so one button can do several. When no access token is stored,
     * the first of status or days that needs it returns from the whole method, so a later days
     * part is skipped as well.
     */
    fun onPopupModalCallToAction(popupModalId: String, cta: PopUpModalCallToAction) {

        val navigation = cta.action?.navigateTo
        if (navigation != null) {
            // Only the manage_subscriptions target is recognised; any other navigateTo value does
            // nothing.
            when (navigation) {
                "manage_subscriptions" -> navigationEvents.value = NavigationAction(R.id.manage_subscriptions)
            }
        }

        // When cta.url is present, its address is opened in a browser.
        if (cta.url != null) {
            // The intent is handed to shareEvents observers; nothing in this method starts it.
            val intent = android.content.Intent(android.content.Intent.ACTION_VIEW,
                    android.net.Uri.parse(cta.url.toString()))
            shareEvents.value=intent
        }

        val status = cta.status
        if (status != null) {
            val token: String = preferences.getString(
                PreferenceHelper.Key.ACCESS_TOKEN.key, null
            ) ?: return

            // A new repository per call. The update runs in viewModelScope through the launch
            // helper with empty second and third lambdas, so nothing here reacts to its outcome.
            val accountRepository = ApiAccountRepositoryImpl()
            launch(viewModelScope,
                {   updatePopupModalStatus(accountRepository, token, popupModalId, status) },
                {
                },
                {
                })
        }

        val days = cta.days
        if (days != null) {
            val dayCount = days.toInt()
            val token: String = preferences.getString(
                PreferenceHelper.Key.ACCESS_TOKEN.key, null
            ) ?: return

            // Same token rule and launch pattern as the status branch, sending the day count
            // instead of a status.
            val accountRepository = ApiAccountRepositoryImpl()
            launch(viewModelScope,
                {   updatePopupModalDate(accountRepository, token, popupModalId, dayCount) },

                {
                },
                {
                })
        }

    }

    val snackbarMessage = SingleLiveEvent<Boolean?>()
    val toastMessage = SingleLiveEvent<Boolean?>()

    val selectedRouteId = MutableLiveData<PopUpModalData?>()
    val routeSummaries = MutableLiveData<Any?>()
    val folderList = MutableLiveData<Any?>()

    val tileDownloadProgress = MutableLiveData<Any?>()
    val navigationEvents = MutableLiveData<NavigationAction?>()
    val dialogEvents = SingleLiveEvent<Any?>()
    val shareEvents = SingleLiveEvent<Any?>()
    /**
     * Index 4 matches loadMapStyle's default; setMapStyle labels every index other than 1 and 2 as
     * satellite in analytics.
     */
    val mapStyle = MutableLiveData(4)
    val folderList1 = MutableLiveData<Any?>()
    val selectedMarkerId = MutableLiveData<String?>()
    val markerSelections = MutableLiveData<String?>()
    val routeListState = MutableLiveData<Any?>()

    var isMarkerSelected = false

    /**
     * isMarkerSelected is reset before the id is published, so observers reacting to the new id
     * read it as false.
     */
    fun selectMarker(markerId: String) {
        isMarkerSelected = false
        selectedMarkerId.value = markerId
    }


    val recordingState = MutableLiveData<com.alsatra.wellsitenavigatorusa.domain.entities.user.Role?>()

    val tilesState = MutableLiveData<List<com.alsatra.wellsitenavigatorusa.data.entities.folder.Folder?>>()
    var isFiltering = false

    val filterChanges = MutableLiveData<String?>()
    val successMessage = MutableLiveData<Any?>()
    val cacheState = MutableLiveData<Any?>()
    val syncStatus = MutableLiveData<Any?>()

    val billingStatus = MutableLiveData<Any?>()

    val selectedLayerChanges = MutableLiveData<String?>()
    val layerChanges = MutableLiveData<String?>()
    val markerChanges = MutableLiveData<Boolean?>()

    var isDradeTo = false
    val routeChanges = MutableLiveData<Boolean?>()


    val purchaseState = MutableLiveData<Boolean?>()

    val routeDrawingState = MutableLiveData<Any?>()

    val mapFilters = MutableLiveData<Any?>()
    val searchFilters = MutableLiveData<Boolean>()

    val cameraEvents = SingleLiveEvent<Any?>()
    val subscriptionState = MutableLiveData<Any?>()
    val mapFilterOptions = MutableLiveData<LinkedHashMap<String, Any>>()
    val searchOptions = MutableLiveData<LinkedHashMap<String, Any>>()
    val refreshEvents = SingleLiveEvent<Any?>()
    val trialState = MutableLiveData<Any?>()

    var isOffline = false

    var isDownloading = false

    var isSyncing = false

    var isPopupShown = false

    val offlineState = MutableLiveData<Any?>()

    val userState = MutableLiveData<Any?>()

    val zoomLevel = MutableLiveData(0)

    /**
     * setSizeMarkers starts on IO while the worker setup below runs on Default; neither waits for
     * the other.
     */
    init {
        setSizeMarkers()

        // Schedules the periodic sync, invalidation and cleanup workers
        viewModelScope.launch(Dispatchers.Default) {
            // The sync managers come from the application's Hilt component through
            // SyncManagersEntryPoint; the eight create calls that follow each set up one worker.
            val entryPoint = EntryPointLookup.fromApplication(
                app.applicationContext, SyncManagersEntryPoint::class.java
            )
            entryPoint.routeListSyncManager().createRouteCacheSyncWorker()
            entryPoint.routeFolderSyncManager().createRouteFolderCacheSyncWorker()
            entryPoint.routeSyncManager().createCacheInvalidationWorker()
            entryPoint.routeCacheAndTileUpdateManager().createRouteCacheAndTileUpdateWorker()
            entryPoint.reSyncRecordedRoutesManager().createReSyncRecordedRoutesWorker()
            entryPoint.routeListSyncManager().createRouteListCleanupWorker()
            entryPoint.routeFolderSyncManager().createFolderCleanupWorker()
            entryPoint.routeTilesDownloadManager().createRouteTilesDownloadCleanupWorker()
        }
}

/**
 * Delegates, on the IO dispatcher, to the one-argument setSizeMarkers with this view model.
 */
private fun setSizeMarkers() {
    viewModelScope.launch(Dispatchers.IO) {
        setSizeMarkers(this@BaseActivityViewModel)
    }
}

/**
 * Replaces the whole map; observers receive the passed instance as it is.
 */
fun setSearchFilters(options: LinkedHashMap<String, Any>) {
    searchOptions.value = options
}

fun setMapFilters(options: LinkedHashMap<String, Any>) {
    mapFilterOptions.value = options
}

/** The multiple-choice sheet's picks for one hazmat input, kept beside the other inputs' picks. */
fun updateSearchOptions(type: com.alsatra.wellsitenavigatorusa.data.entities.hazmat.HazmatSelectInput, value: List<String>) {
    // Keyed by the input itself, as the truck form reads these maps (Map<HazmatSelectInput, ...>).
    searchOptions.value = LinkedHashMap<Any, Any>(searchOptions.value ?: linkedMapOf()).apply { put(type, value) } as LinkedHashMap<String, Any>
}

/** The single-choice sheet's pick for one hazmat input, kept beside the other inputs' picks. */
fun updateMapFilterOptions(type: com.alsatra.wellsitenavigatorusa.data.entities.hazmat.HazmatSelectInput, value: String) {
    // Copies the current map, or an empty one when unset, into a new LinkedHashMap, adds or
    // replaces the entry for type, and casts back. A new instance is published each time. The
    // unchecked cast lets HazmatSelectInput keys sit under the String-keyed type.
    mapFilterOptions.value = LinkedHashMap<Any, Any>(mapFilterOptions.value ?: linkedMapOf()).apply { put(type, value) } as LinkedHashMap<String, Any>
}

fun enableFilters() {
    mapFilters.value = true;

}

/**
 * Saves the index first, then publishes it, then logs a label. Example: 1 gives standard, 2 gives
 * sentinel, and 3 or 4 (the default) gives satellite.
 */
fun setMapStyle(selectedIndex: Int) {
    val selectedStyle: String?
    PreferenceHelper.put(
        preferences, PreferenceHelper.Key.USER_MAP_STYLE, selectedIndex
    )

    mapStyle.value = selectedIndex
    when (selectedIndex) {
        1 -> selectedStyle = "standard"
        2 -> selectedStyle = "sentinel"
        else -> {
            selectedStyle = "satellite"
        }
    }
    Analytics.logEvent(EventType.MAP_STYLE_SWITCH) {
        param("map_style", selectedStyle)
    }
}

/**
 * While downloadSource is SETTINGS, its initial value, any passed id becomes WELLS; only
 * DOWNLOAD_BANNER keeps the caller's id. Example: under SETTINGS, passing X saves and publishes
 * WELLS. The result is saved as USER_LAYER and set as the layerId user property.
 */
fun setSelectedLayer(layerId: String) {
    var layerId = layerId
    if (downloadSource == DownloadSource.SETTINGS) {
        layerId = "WELLS"
    }
    PreferenceHelper.put(
        preferences, PreferenceHelper.Key.USER_LAYER, layerId
    )

    selectedLayer.value = layerId
    Analytics.firebaseAnalytics.setUserProperty("layerId", layerId)
}

/**
 * Unlike setSelectedLayer, nothing is saved and downloadSource is ignored; layerChanges and
 * selectedLayerChanges receive the id before selectedLayer does.
 */
fun switchLayer(newLayer: String) {
    layerChanges.value = newLayer
    selectedLayerChanges.value = newLayer
    selectedLayer.value = newLayer
    Analytics.logEvent(EventType.MAP_LAYER_SWITCH) {
        param("map_layer", newLayer)
    }
}

/**
 * The subscription check runs on Dispatchers.Default; the block runs on the main thread once the
 * check finds a valid subscription. The returned Job lets callers cancel or await it.
 */
fun validateSubscription(function: (() -> Unit)? = null): Job {
    return viewModelScope.launch(Dispatchers.Default) {
        validateSubscriptionFlow(this@BaseActivityViewModel, function)
    }
}

/**
 * Calls the package-level function of the same name with this view model; the argument picks that
 * overload instead of this member.
 */
fun manageSubscriptionPopUpAfterLogin() = manageSubscriptionPopUpAfterLogin(this)

/**
 * Each check builds its coroutine object around this view model and runs it in viewModelScope on
 * that scope's main dispatcher, so it is cancelled when the view model is cleared.
 */
fun checkFavorites() {
    viewModelScope.launch { CheckFavoritesCoroutine(this@BaseActivityViewModel).run() }
}

fun checkEntrances() {
    viewModelScope.launch { CheckEntrancesCoroutine(this@BaseActivityViewModel).run() }
}

fun checkOneSignalExternalUserId() {
    viewModelScope.launch { CheckOneSignalExternalUserIdCoroutine(this@BaseActivityViewModel).run() }
}

fun checkHazmat() {
    viewModelScope.launch { CheckHazmatCoroutine(this@BaseActivityViewModel).run() }
}

fun checkStates() {
    viewModelScope.launch { CheckStatesCoroutine(this@BaseActivityViewModel).run() }
}

/**
 * The fully qualified name reaches the package-level dialog function; an unqualified call would
 * resolve to this member and recurse.
 */
fun showResumeNavigationDialog(context: Context, function: () -> Unit) {
    viewModelScope.launch {
        com.alsatra.wellsitenavigatorusa.common.activities.showResumeNavigationDialog(context, function)
    }
}

fun showResumeRecordRouteDialog(context: Context, function: () -> Unit) {
    viewModelScope.launch {
        com.alsatra.wellsitenavigatorusa.common.activities.showResumeRecordRouteDialog(context, function)
    }
}

/**
 * Only a stored user id other than the -1 default starts a refresh; without one nothing happens.
 * Both the layer and feature completions call onSubscriptionRestored.
 */
fun syncUserSession() {
    val userId = PreferenceHelper.get<Int>(
        preferences, PreferenceHelper.Key.USER_ID,
        -1
    )
    if (userId != null && userId != -1) {
        FetchUtils.refreshUserData(
            app,
            onLayersComplete = { _, _ -> onSubscriptionRestored() },
            onFeaturesComplete = { onSubscriptionRestored() }
        )
    }
}

/**
 * The check runs on the IO dispatcher and the callback on the main thread. The layer is read from
 * selectedLayer at the moment the coroutine runs.
 */
fun isSelectedLayerDownloaded(callback: (Boolean) -> Unit) {
    viewModelScope.launch(Dispatchers.IO) {
        // No selected layer yields false without touching the repository.
        val downloaded = selectedLayer.value?.let { layerRepository.hasLayer(it) } ?: false
        withContext(Dispatchers.Main) { callback(downloaded) }
    }
}

/**
 * Both aliases share isSelectedLayerDownloaded's threading and its reading of selectedLayer.
 */
fun checkLayerDownloaded(callback: (Boolean) -> Unit) = isSelectedLayerDownloaded(callback)

fun setSearchCallback(callback: (Boolean) -> Unit) = isSelectedLayerDownloaded(callback)

/**
 * Goes through switchLayer, so the choice is not saved; selectLayer is the saving path.
 */
fun onLayerSelected(layerId: String) = switchLayer(layerId)

fun setUserTypeCode(code: String) {
    userTypeCode.value = code
}

fun refresh() {
    refreshEvents.value = true
}

fun setRouteDrawingActive() {
    routeDrawingState.value= true
}

/**
 * Runs logoutUser with empty callbacks. An exception thrown during that call is logged under
 * BaseActivityVM, and an error dialog is posted to dialogEvents.
 */
fun checkLocationPermission() {
    try {
        logoutUser(app, {}, {})
    } catch (e: Exception) {
        ExceptionLogger.log("BaseActivityVM", e)
        dialogEvents.value = Dialog.createErrorDialog()
    }
}

/**
 * Reports only changes. In ENABLED or DISABLED, a repeated value does nothing, while a flip
 * updates locationStatus and tracks the new value. From NA, the first report goes to
 * initialGpsStatusOnLogin.
 */
fun onLocationStatusChanged(isLocationEnabled: Boolean) {
    when (locationStatus) {
        BaseActivityViewModel.LocationStatus.NA -> {
            initialGpsStatusOnLogin(isLocationEnabled)

        }

        BaseActivityViewModel.LocationStatus.ENABLED -> {
            if (!isLocationEnabled) {
                locationStatus = BaseActivityViewModel.LocationStatus.DISABLED
                AnalyticsTracker.trackLocationEnabledChange(false)
            }

        }

        BaseActivityViewModel.LocationStatus.DISABLED -> {
            if (isLocationEnabled) {
                locationStatus = BaseActivityViewModel.LocationStatus.ENABLED
                AnalyticsTracker.trackLocationEnabledChange(true)
            }

        }
    }
}

/**
 * The write and the tracking run on IO, so locationStatus changes after this method has returned.
 */
fun initialGpsStatusOnLogin(isLocationEnabled: Boolean) {
    viewModelScope.launch(Dispatchers.IO) {
        locationStatus = if (isLocationEnabled) LocationStatus.ENABLED else LocationStatus.DISABLED
        AnalyticsTracker.trackLocationEnabledChange(isLocationEnabled)
    }
}

/**
 * postValue lets this run from any thread. A missing preference falls back to 4, matching
 * mapStyle's initial value.
 */
fun loadMapStyle() {
    val styleIndex = PreferenceHelper.get<Int>(
        preferences, PreferenceHelper.Key.USER_MAP_STYLE,
        4
    )
    mapStyle.postValue(styleIndex ?: 4)
}

val billingUseCase: BillingUseCase = BillingUseCase(app)

/**
 * Logs the billing result and the purchase count (a null list prints as null); no purchase is
 * handled here.
 */
override fun onPurchasesUpdated(p0: BillingResult, p1: MutableList<Purchase>?) {
    Log.d(
        "BillingClient", "onPurchasesUpdated() " + "BillingResult=" + "[" + p0 + "]" + " Purchase count=[" + p1?.size + "]"
    )

}

/**
 * Clears the selected marker id, so selecting the same marker again counts as a change.
 */
fun clearSelectedMarker() {
    selectedMarkerId.value = null
}

/**
 * Custom folders picked in the folder sheet (multiple selection); the marker sheets read it as
 * selectedFolders and foldersSelected.
 */
val selectedFolders = MutableLiveData<List<CustomFolderWithMarkers>>()
/**
 * Both return the same LiveData object as selectedFolders, so a value set under any of the three
 * names reaches observers of all three.
 */
val foldersSelected get() = selectedFolders
val customTilesState get() = selectedFolders

/** Asks the custom marker screens to reload after a folder was added, renamed or deleted. */
fun refreshFolders() {
    customMarkersChanged.value = true
}

/** Asks the custom marker list to reload its markers and clear its search. */
fun reloadCustomMarkers() {
    resetCustomMarkersSearch.value = true
}

/**
 * Alias that keeps setSelectedLayer's SETTINGS rule and its saving to preferences.
 */
fun selectLayer(layerId: String) = setSelectedLayer(layerId)

/** Id of the running route upload work, watched by the record routes sheet. */
val workId = MutableLiveData<UUID?>()

/** Set while the tabs' secondary view shows; a disabled secondary view is never shown. */
var secondaryViewShown = false
var secondaryViewDisabled = false

/** Number of views the download banner has been shown on; more than three collapses it. */
val viewCount = MutableLiveData(0)
/**
 * Returns the same LiveData object as viewCount.
 */
val mapStyleIndex get() = viewCount
var downloadBannerDisabled = false
var downloadBannerNotified = false
var downloadBannerDismissed = false
val showDownloadBanner = MutableLiveData(false)

/** An online layer's state changed: the selected layer is published again for its observers. */
fun onOnlineLayerUpdated() {
    // Setting a LiveData to its current value still dispatches to active observers, which is what
    // makes this republish work.
    selectedLayer.value = selectedLayer.value
}

/**
 * Starts at NA until the first location report; within this class only initialGpsStatusOnLogin
 * moves it out of NA.
 */
var locationStatus: LocationStatus = LocationStatus.NA

enum class LocationStatus {
    NA,
    ENABLED,
    DISABLED
}

/**
 * SETTINGS makes setSelectedLayer force WELLS, while DOWNLOAD_BANNER keeps the id it is given.
 */
enum class DownloadSource {
    SETTINGS,
    DOWNLOAD_BANNER
}


}
