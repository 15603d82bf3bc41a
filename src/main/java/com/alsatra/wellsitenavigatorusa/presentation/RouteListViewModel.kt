/*
 * Backs the route list screen: it turns events from onAction into state updates, one-shot effects,
 * analytics events and launched coroutines, and exposes paged flows of routes and folders that
 * reload from the current search text and filter context. At construction it starts coroutines for
 * feature flags, the last sync time, recorded-route update checks, connectivity and download
 * failures, and enqueues one-time WorkManager syncs for routes and folders. The state is the
 * shared source: handlers write it through updateState, and the paged flows read it back through
 * stateFlow, so a change to searchQuery, folderSearchQuery or routeListContext is what drives a
 * new query.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import app.cache.RemoteConfigProvider
import app.util.holder.getOrDefault
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import com.alsatra.wellsitenavigatorusa.core.data_sync.routelist.folder.worker.RouteFolderSyncWorker
import com.alsatra.wellsitenavigatorusa.core.data_sync.routelist.worker.RouteListSyncWorker
import com.alsatra.wellsitenavigatorusa.core.ui.base.viewmodel.BaseViewModel
import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.folder.RouteFolder
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsClearSource
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsConnectionStatus
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvent
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsFilterType
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsPlatform
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsRouteOfflineStatus
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsRouteType
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.RouteDownloadStatusHandler
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.WellsiteRouteDownloadController
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.DeleteDradeToUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.ShareRouteUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.GetDradeToUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.routelist.CheckSyncedDradeToUpdatesUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.routelist.GetRouteSummaryListUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.routelist.folder.GetFolderListUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.preferences.GetLastSyncRouteListDateUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.preferences.GetRemoteConfigValue
import com.alsatra.wellsitenavigatorusa.core.domain.time.DateTimeUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.connectivity.ObserveConnectivityStatusUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.user.user_features.IsUserFeatureSupportedUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.tile.ObserveAllRouteTilesDownloadsUseCase
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteDownload
import connectivity.ConnectivityStatus
import logging.AppLog
import analytics.tracking.AnalyticsTracker
import analytics.tracking.SentryManager


import kotlin.time.Duration

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Takes every dependency through its constructor; parameters without val, such as configContext
 * and observeAllRouteTilesDownloadsUseCase, are read only while the properties and init block run,
 * so they are not kept as fields, while the others stay reachable as properties, many of them
 * public.
 */
class RouteListViewModel(
    savedStateHandle: SavedStateHandle,
    val routeDownloadController: WellsiteRouteDownloadController,
    val routeDownloadStatusHandler: RouteDownloadStatusHandler,
    val deleteDradeToUseCase: DeleteDradeToUseCase,
    private val dradeToTitleValidator: RemoteConfigProvider,
    val checkSyncedDradeToUpdates: CheckSyncedDradeToUpdatesUseCase,
    getDradeToUseCase: GetDradeToUseCase,
    val shareRouteUseCase: ShareRouteUseCase,
    val isUserFeatureSupportedUseCase: IsUserFeatureSupportedUseCase,
    val getRouteSummaryListUseCase: GetRouteSummaryListUseCase,
    private val getLastSyncRouteListDateUseCase: GetLastSyncRouteListDateUseCase,
    val formatDateTimeUseCase: DateTimeUseCase,
    private val observeConnectivityStatusUseCase: ObserveConnectivityStatusUseCase,
    private val routeFolderListUseCase: GetFolderListUseCase,
    configContext: Context,
    private val getRemoteConfigUseCase: GetRemoteConfigValue,
    observeAllRouteTilesDownloadsUseCase: ObserveAllRouteTilesDownloadsUseCase
) : BaseViewModel<RouteListState>(savedStateHandle) {

    /**
     * Pure mappings from screen and route data to analytics values and ids; they read no view
     * model state, so they can be called without an instance.
     */
    companion object {
        fun toConnectionStatus(isOffline: Boolean): AnalyticsConnectionStatus {
            return if (isOffline) AnalyticsConnectionStatus.OFFLINE else AnalyticsConnectionStatus.ONLINE
        }

        /**
         * The Recorded tab maps to MY_RECORDINGS whatever the company filter holds; on the Company
         * tab the filter decides, e.g. a Folder filter gives FOLDER even when its folder is null.
         */
        fun toFilterType(context: RouteListContext): AnalyticsFilterType {
            return when (context.selectedTab) {
                RouteCategoryTab.Company -> when (context.companyRouteListFilter) {
                    CompanyRouteListFilters.All -> AnalyticsFilterType.VIEW_ALL
                    CompanyRouteListFilters.Offline -> AnalyticsFilterType.AVAILABLE_OFFLINE
                    is CompanyRouteListFilters.Folder -> AnalyticsFilterType.FOLDER
                }

                RouteCategoryTab.Recorded -> AnalyticsFilterType.MY_RECORDINGS
            }
        }

        /**
         * The when covers the sealed route kinds as an expression, so a new RouteSummary subtype
         * fails to compile here until it is handled.
         */
        fun toRouteType(route: RouteSummary): AnalyticsRouteType {
            return when (route) {
                is RouteSummary.Company -> AnalyticsRouteType.COMPANY
                is RouteSummary.Recorded -> AnalyticsRouteType.RECORDED
            }
        }

        /**
         * A recording is identified by its recordedRouteId when present, else by its own id; e.g.
         * recordedRouteId 42 gives "42", and null falls back to route.id unchanged, while a
         * company route uses its id as text.
         */
        fun routeIdOf(route: RouteSummary): String {
            return when (route) {
                is RouteSummary.Company -> route.id.toString()
                is RouteSummary.Recorded -> route.recordedRouteId?.toString() ?: route.id
            }
        }
    }

    /**
     * Starts at 0 and is one of the inputs combined into routeFolderListFlow; it is public, so
     * code outside the view model can emit new values into it.
     */
    val refreshSignal = MutableStateFlow(0L)

    /**
     * Debounce timeout for both paged flows; at zero, debounce emits each value as soon as it
     * arrives, so no typing delay is applied.
     */
    val refreshInterval: Duration by lazy { Duration.ZERO }

    /**
     * Each background task gets its own coroutine so a long-running collector, such as the
     * connectivity or sync-time watcher, cannot hold up the next one; their completion order is
     * not fixed.
     */
    init {
        viewModelScope.launch {
            setUserFeature()
        }
        viewModelScope.launch {
            updateLastSyncTimestamp()
        }

        // The limit is read synchronously before any title edit, so the new-recording data carries
        // the configured maximum from the start.
        val titleMax = dradeToTitleValidator.readInt(RemoteConfigKey.ROUTE_RECORDING_TITLE_MAX_LENGTH)
        updateState { copy(newRecordRouteData = newRecordRouteData.copy(titleMaxLength = titleMax)) }

        viewModelScope.launch { checkRecordedRouteUpdates() }
        viewModelScope.launch { observeConnectivityStatus() }

        // One-time sync of the route list and the route folders, replacing any pending run
        val routeListSyncRequest = OneTimeWorkRequest.Builder(RouteListSyncWorker::class.java)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .addTag("RouteListSyncOneTimeWorker")
            .build()
        // ExistingWorkPolicy.REPLACE cancels any unfinished work under this unique name and
        // enqueues the new request, so each new view model restarts the sync instead of adding a
        // second one; the CONNECTED constraint holds it until a network is available, and the
        // expedited request falls back to ordinary work when the expedited quota is used up.
        WorkManager.getInstance(configContext)
            .enqueueUniqueWork("RouteListSyncOneTimeWorker", ExistingWorkPolicy.REPLACE, routeListSyncRequest)

        val routeFolderSyncRequest = OneTimeWorkRequest.Builder(RouteFolderSyncWorker::class.java)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .addTag("RouteFolderSyncOneTimeWorker")
            .build()
        // The folder sync has its own unique name, so it is replaced independently of the route
        // list sync and the two can run side by side.
        WorkManager.getInstance(configContext)
            .enqueueUniqueWork("RouteFolderSyncOneTimeWorker", ExistingWorkPolicy.REPLACE, routeFolderSyncRequest)

        viewModelScope.launch { observeDownloadFailures() }
    }

    /**
     * The paged route list is keyed by the value routeListFlow2 builds from the current search
     * text and route list context; the isOffline stream also feeds combine, but the combined value
     * is only that key, and distinctUntilChanged drops repeats of an equal key. flatMapLatest
     * cancels the load for the previous key when a new one arrives, and cachedIn keeps the latest
     * paging data in viewModelScope so a resubscribing collector gets it without a new load.
     */
    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    val routeListFlow = combine(
        stateFlow
            .map { state ->
                routeListFlow2(state.searchQuery, state.routeListContext)
            }.debounce(refreshInterval),
        stateFlow
            .map {
                // distinctUntilChanged stops an unchanged offline flag from emitting again into
                // combine each time some other state field changes.
                it.isOffline
            }
            .distinctUntilChanged()
    ) { query, _ ->
        query
    }
        .distinctUntilChanged()
        .flatMapLatest { query ->
            flow { LoadRouteSummaryListFlow(this@RouteListViewModel)(this, query) }
        }
        .cachedIn(viewModelScope)

    /**
     * Paged folder list driven by folderSearchQuery, with null treated as empty and null passed as
     * the use case's first argument; emptyFlow() is the default given to getOrDefault, and when it
     * is used no page is emitted.
     */
    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    val routeFolderListFlow = combine(
        stateFlow
            .map { it.folderSearchQuery.orEmpty() }
            .debounce(refreshInterval),
        stateFlow
            .map { it.isOffline }
            .distinctUntilChanged(),
        refreshSignal
    ) { folderSearchQuery, _, _ ->
        folderSearchQuery
    }
        .distinctUntilChanged()
        .flatMapLatest { folderSearchQuery ->
            flow { emitAll(routeFolderListUseCase(null, folderSearchQuery).getOrDefault(emptyFlow())) }
        }
        .cachedIn(viewModelScope)

    /**
     * Downloads are keyed by routeId, so if two share a routeId, associateBy keeps the later one;
     * WhileSubscribed(5_000) keeps the upstream alive for 5 seconds after the last collector
     * leaves, and collectors see an empty map until the first emission.
     */
    val routeTileDownloadsState: StateFlow<Map<String, RouteDownload>> =
        observeAllRouteTilesDownloadsUseCase()
        .map { downloads -> downloads.associateBy { it.routeId } }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = emptyMap()
        )

    /**
     * Default state with the folder bottom sheet marked closed; all other fields take
     * RouteListState defaults.
     */
    override fun currentState(): RouteListState = RouteListState(folderBottomSheetClosed = true)

    /**
     * Single entry point for screen events: each branch either updates state at once or launches
     * work in viewModelScope, which is cancelled with the view model. Analytics calls catch any
     * Exception, log it to Timber and, when AppLog.sentryEnabled, to Sentry, so a tracking failure
     * never stops the user action.
     */
    fun onAction(event: RouteListEvent) {
        when (event) {
            is RouteListNavigationEvent -> {
                // A navigation event replaces the new-recording data with a fresh RecordRouteData,
                // discarding any title, description and hazmat flag, and keeps only the current
                // title limit from remote config.
                dradeToTitleValidator.readInt(RemoteConfigKey.ROUTE_RECORDING_TITLE_MAX_LENGTH)
                    .let { defaultTitleMax ->
                        updateState { copy(newRecordRouteData = RecordRouteData(titleMaxLength = defaultTitleMax)) }
                    }
            }

            is NavigationStateAction -> {
                viewModelScope.launch { onNextButtonClick() }
            }

            is HideNoteDetailsAction -> {
                hideOptionsBottomSheet()
            }

            is DismissDeleteRouteDialog -> {
                viewModelScope.launch { dismissDeleteRouteDialog() }
            }

            is DeleteRecordedRouteAction -> {
                val route = event.route
                // The check runs on the calling thread before anything is launched, so a delete
                // while the Company tab is selected throws IllegalArgumentException to the caller
                // and no deletion starts.
                require(stateFlow.value.routeListContext.selectedTab == RouteCategoryTab.Recorded) {
                    "Cannot delete a route that is not recorded"
                }
                viewModelScope.launch { deleteRecordedRoute(route) }
            }

            is FolderFilterAction -> Unit

            is ViewOptionsClicked -> {
                val route = event.route

                try {
                    val context = stateFlow.value.routeListContext
                    // route_id comes from routeIdOf, so a recording with recordedRouteId 42 is
                    // reported as "42"; filter_type reflects the tab and company filter at the
                    // moment of the click.
                    val payload = mapOf(
                        "route_id" to routeIdOf(route),
                        "route_type" to toRouteType(route).value,
                        "route_offline_status" to AnalyticsRouteOfflineStatus.NOT_DOWNLOADED.value,
                        "filter_type" to toFilterType(context).value
                    )
                    AnalyticsTracker.trackEvent(
                        event = AnalyticsEvent.ROUTE_SELECTED,
                        payload = payload,
                        platforms = setOf(
                            AnalyticsPlatform.APPSFLYER,
                            AnalyticsPlatform.UXCAM,
                            AnalyticsPlatform.FIREBASE_ANALYTICS
                        )
                    )
                } catch (exception: Exception) {
                    val message = "Error tracking route selected: ${exception.message}"
                    Timber.tag("RouteListViewModel").e(message)
                    if (AppLog.sentryEnabled) {
                        SentryManager.logError(message, "RouteListViewModel")
                    }
                }

                // Opening the options runs after tracking, whether or not tracking threw.
                viewModelScope.launch {
                    onViewOptionsClick(route, event.routeDownload)
                }
            }

            is NavigateToRouteOverviewAction -> {
                val route = event.route
                viewModelScope.launch {
                    navigateToRouteOverview(route)
                }
            }

            is ShowShareDialog -> {
                val route = event.route
                viewModelScope.launch { showShareDialog(route) }
            }

            is EditRouteAction -> {
                val route = event.route
                viewModelScope.launch { editRoute(route) }
            }

            is ShowDeleteRouteDialog -> {
                val route = event.route
                viewModelScope.launch { showDeleteRouteDialog(route) }
            }

            is ShowRecordNewRouteBottomSheet -> {
                viewModelScope.launch { onShowRecordNewRouteBottomSheet() }
            }

            is RecordNewRouteBottomSheetDismissed -> {
                viewModelScope.launch { onRecordNewRouteBottomSheetDismissed() }
            }

            is NewRouteTitleChangedAction -> {
                val title = event.title
                val maxTitleLength =
                    dradeToTitleValidator.readInt(RemoteConfigKey.ROUTE_RECORDING_TITLE_MAX_LENGTH)
                // Input longer than the remote-config limit is dropped, not truncated, so the
                // field keeps its previous text; a title that is not blank lets the sheet go on.
                if (title.length <= maxTitleLength) {
                    // titleCount mirrors the accepted length, e.g. a title of two spaces is stored
                    // with titleCount 2 but leaves Next disabled because it is blank.
                    updateState { copy(newRecordRouteData = newRecordRouteData.copy(newRouteTitle = title, titleCount = title.length, titleMaxLength = maxTitleLength, isNextButtonEnabled = title.isNotBlank())) }
                }
            }

            is NewRouteDescriptionChangedAction -> {
                val description = event.description
                // Descriptions are stored as typed, with no length check or normalization.
                updateState { copy(newRecordRouteData = newRecordRouteData.copy(newRouteDescription = description)) }
            }

            is HazmatRouteChanged -> {
                val isHazmat = event.isHazmat
                updateState { copy(newRecordRouteData = newRecordRouteData.copy(isHazmatRoute = isHazmat)) }
            }

            is DownloadRouteOptionClickedAction -> {
                val routeSummary = event.route
                // Both route kinds take their id from remoteId; a null remoteId reaches
                // downloadRouteOptionClicked as an empty string through orEmpty().
                val routeRemoteId = routeSummary.remoteId
                val routeVrId = when (routeSummary) {
                    is RouteSummary.Company -> routeRemoteId?.toString()
                    is RouteSummary.Recorded -> routeRemoteId?.toString()
                }
                viewModelScope.launch {
                    downloadRouteOptionClicked(routeVrId.orEmpty(), routeSummary)
                }
            }

            is DownloadRouteAction -> {
                val route = event.route
                viewModelScope.launch {
                    downloadRoute(route)
                }
            }

            is DownloadRouteForIdAction -> {
                val routeId = event.routeId
                viewModelScope.launch {
                    downloadRouteForId(routeId)
                }
            }

            is SearchQueryChanged -> {
                // The query is lowercased first and then stripped of every character outside a-z,
                // 0-9 and space, so "Well-Site #7" becomes "wellsite 7"; letters outside ASCII,
                // such as accented ones, are removed.
                val query = event.query.lowercase()
                    .replace(Regex("[^a-z0-9 ]"), "")
                updateState { copy(searchQuery = query) }
            }

            is FolderSearchQueryChangedAction -> {
                // Same normalization as the route search; this stored value is what
                // routeFolderListFlow reads as folderSearchQuery.
                val query = event.query.lowercase()
                    .replace(Regex("[^a-z0-9 ]"), "")
                updateState { copy(folderSearchQuery = query) }
            }

            is CompanyRouteListFilterChanged -> {
                val newFilter = event.filter
                val current = stateFlow.value.routeListContext.companyRouteListFilter

                // Choosing the folder filter without a folder, or the folder already shown, is handled separately
                if (newFilter is CompanyRouteListFilters.Folder) {
                    val newFolder = newFilter.folder
                    val currentFolder = (current as? CompanyRouteListFilters.Folder)?.folder
                    // E.g. with folder 5 already shown, choosing folder 5 again, or the folder
                    // filter with no folder, reopens the sheet and returns from onAction with the
                    // filter unchanged; choosing folder 6 falls through and applies the new
                    // filter.
                    if (newFolder == null || (currentFolder != null && newFolder.id == currentFolder.id)) {
                        viewModelScope.launch { onCompanyFilterChanged() }
                        return
                    }
                }

                // The folder passed on is the one already held in state, not the folder inside
                // newFilter; folderSelectedFromBottomSheet is what stores a new one.
                val selectedFolder = stateFlow.value.selectedFolder

                updateState { updateRouteListContext(selectedFolder = selectedFolder) { context -> context.copy(companyRouteListFilter = newFilter) } }
            }

            is FolderBottomSheetBackdropClickedAction -> {
                onHideFolderBottomSheet()
            }

            is ClearRerouteState -> {
                // The route list holds no reroute state, so there is nothing to clear.
            }

            is FolderSelectedFromBottomSheetAction -> {
                val selectedFolder = event.folderItem
                viewModelScope.launch {
                    folderSelectedFromBottomSheet(selectedFolder)
                }
            }

            is ClearSelectedFolderAction -> {
                // Tracking happens only when a folder was selected; the filter reset below runs
                // either way.
                stateFlow.value.selectedFolder?.let { folder ->
                    try {
                        val payload = mapOf(
                            "folder_id" to folder.id.toString(),
                            "folder_name" to folder.name,
                            "clear_source" to AnalyticsClearSource.PILL.value
                        )
                        AnalyticsTracker.trackEvent(
                            event = AnalyticsEvent.ROUTE_FOLDER_SELECTION_CLEARED,
                            payload = payload,
                            platforms = setOf(
                                AnalyticsPlatform.APPSFLYER,
                                AnalyticsPlatform.UXCAM,
                                AnalyticsPlatform.FIREBASE_ANALYTICS
                            )
                        )
                    } catch (exception: Exception) {
                        val message = "Error tracking route folder selection cleared: ${exception.message}"
                        Timber.tag("RouteListViewModel").e(message)
                        if (AppLog.sentryEnabled) {
                            SentryManager.logError(message, "RouteListViewModel")
                        }
                    }
                }
                // State is reset to the All filter with no folder before clearSelectedFolder is
                // launched.
                updateState { updateRouteListContext(selectedFolder = null) { context -> context.copy(companyRouteListFilter = CompanyRouteListFilters.All) } }
                viewModelScope.launch {
                    clearSelectedFolder()
                }
            }

            is ClearSelectedFolderFromOptionsAction -> {
                // Only the selected folder is dropped here; the company filter in routeListContext
                // is left as it is.
                updateState { copy(selectedFolder = null) }
            }
        }
    }

    /**
     * Returns the launched Job so a caller can wait for or cancel sending the effect.
     */
    fun hideOptionsBottomSheet(): Job = viewModelScope.launch {
        sendEffect(ClearSelectionEffect)
    }

    fun onHideFolderBottomSheet(): Job = viewModelScope.launch {
        // The closed flag is stored before delegating, so state already shows the sheet closed
        // when onHideFolderBottomSheet1 runs.
        updateState { copy(folderBottomSheetClosed = true) }
        onHideFolderBottomSheet1()
    }

    fun showShareSuccessfulBanner() {
        viewModelScope.launch {
            ShowShareSuccessfulBannerRequest(this@RouteListViewModel).invoke()
        }
    }

    // Business logic methods

    /**
     * Checks if user features are supported
     */
    private suspend fun setUserFeature() {
        SetUserFeatureRoutine(this).invoke()
    }

    /**
     * Updates the last sync timestamp
     */
    private suspend fun updateLastSyncTimestamp() {
        // Each stored sync time (epoch millis, 0 when never synced) becomes the list's last-sync
        // text.
        getLastSyncRouteListDateUseCase().collect(RouteListEventCollector(this, 2))
    }

    /**
     * Checks for recorded route updates
     */
    private suspend fun checkRecordedRouteUpdates() {
        checkSyncedDradeToUpdates()
    }

    /**
     * Observes connectivity status
     */
    private suspend fun observeConnectivityStatus() {
        observeConnectivityStatusUseCase()
            .collect { connectivityResult ->
                updateState {
                    val currentState = this
                    // Every status other than Connected counts as offline.
                    val isOffline = connectivityResult != ConnectivityStatus.Connected
                    // Only track CONNECTION_STATUS_CHANGED if connectivity status actually changed
                    // Do not track during initial load (when previousState.isOffline is null)
                    val previousState = currentState.isOffline
                    // E.g. null to false on the first emission: no event; false to true: an event
                    // with OFFLINE; true to true: none.
                    val shouldTrackConnectionChange = previousState != null && previousState != isOffline

                    // Track connection status change only when status actually changed after initial load
                    if (shouldTrackConnectionChange) {
                        try {
                            AnalyticsTracker.trackEvent(
                                event = AnalyticsEvent.CONNECTION_STATUS_CHANGED,
                                payload = mapOf(
                                    "connection_status" to toConnectionStatus(isOffline).value
                                ),
                                platforms = setOf(
                                    AnalyticsPlatform.FIREBASE_ANALYTICS,
                                    AnalyticsPlatform.UXCAM,
                                    AnalyticsPlatform.APPSFLYER
                                )
                            )
                        } catch (exception: Exception) {
                            val message = "Error tracking connection status change: ${exception.message}"
                            Timber.tag("RouteListViewModel").e(message)
                            if (AppLog.sentryEnabled) {
                                SentryManager.logError(message, "RouteListViewModel")
                            }
                        }
                    }

                    // The flag is stored on every emission, including the first, which is what
                    // turns isOffline from null into a value.
                    currentState.copy(isOffline = isOffline)
                }
            }
    }

    /**
     * Observes download failures
     */
    private suspend fun observeDownloadFailures() {
        // Each failure sets showSdCardMountedError to true; this collector only ever sets it,
        // never clears it.
        routeDownloadController.downloadFailures
            .collectLatest {
                updateState { copy(showSdCardMountedError = true) }
            }
    }

    /**
     * Thin suspend wrapper reached from onAction through viewModelScope.launch; the work itself is
     * done by onViewOptionsClick1, as with the other one-line wrappers below.
     */
    private suspend fun onViewOptionsClick(route: RouteSummary, routeDownload: RouteDownload?) {
        onViewOptionsClick1(route, routeDownload)
    }

    private suspend fun navigateToRouteOverview(route: RouteSummary) {
        // The overview is opened by the recorded route id for a recording, else by the remote id.
        when (route) {
            is RouteSummary.Company -> sendEffect(NavigateToRouteOverview(route.id.toInt(), NavigationRouteType.AUTOMATED))
            is RouteSummary.Recorded -> route.recordedRouteId?.let { sendEffect(NavigateToRouteOverview(it, NavigationRouteType.RECORDED)) }
        }
    }

    private suspend fun showShareDialog(route: RouteSummary) {
        ShareRouteRequest(route, this).invoke()
    }

    private suspend fun editRoute(route: RouteSummary) {
        // Only a recording can be edited.
        if (route is RouteSummary.Recorded) sendEffect(NavigateToEditRoute(route))
    }

    private suspend fun showDeleteRouteDialog(route: RouteSummary) {
        ShowDeleteRouteDialogRequest(this, route).invoke()
    }

    private suspend fun onShowRecordNewRouteBottomSheet() {
        onShowRecordNewRouteBottomSheet1()
    }

    private suspend fun onRecordNewRouteBottomSheetDismissed() {
        onRecordNewRouteBottomSheetDismissed1()
    }

    private suspend fun onNextButtonClick() {
        onNextButtonClick1()
    }

    /**
     * Opens the folder bottom sheet when the folder filter is chosen again
     */
    private suspend fun onCompanyFilterChanged() {
        // folderBottomSheetClosed is cleared before delegating, so onCompanyFilterChanged1 runs
        // with the sheet already marked open.
        updateState { copy(folderBottomSheetClosed = false) }
        onCompanyFilterChanged1()
    }

    /**
     * Handles a folder selected from the folder bottom sheet.
     */
    private fun folderSelectedFromBottomSheet(folderItem: RouteFolder) {
        // The folder is stored with the sheet kept open first, and only then is the company filter
        // switched to that folder in a second state update.
        updateSelectedFolder(
            newSelectedFolder = folderItem,
            folderBottomSheetClosed = false
        )
        updateState { updateRouteListContext(selectedFolder = folderItem) { context -> context.copy(companyRouteListFilter = CompanyRouteListFilters.Folder(folder = folderItem)) } }
    }

    /**
     * Updates the selected folder and resets the folder-bottom-sheet closed flag atomically.
     */
    private fun updateSelectedFolder(
        newSelectedFolder: RouteFolder,
        folderBottomSheetClosed: Boolean
    ) {
        updateState { copy(selectedFolder = newSelectedFolder, folderBottomSheetClosed = folderBottomSheetClosed) }
    }

    private fun clearSelectedFolder() {
        // Read once before the update, so the decision uses the tab and filter in effect when this
        // runs.
        val context = stateFlow.value.routeListContext
        // E.g. the Company tab with an Offline or Folder filter resets to All; with All, or on the
        // Recorded tab, only the folder is cleared and the filter stays.
        val shouldNavigate =
            context.selectedTab == RouteCategoryTab.Company &&
                    (context.companyRouteListFilter is CompanyRouteListFilters.Folder || context.companyRouteListFilter is CompanyRouteListFilters.Offline)

        updateState {
            if (shouldNavigate) {
                updateRouteListContext(selectedFolder = null) { context -> context.copy(companyRouteListFilter = CompanyRouteListFilters.All) }
            } else {
                // The context is handed back unchanged here, while selectedFolder is still cleared
                // to null.
                updateRouteListContext(selectedFolder = null) { context -> context }
            }
        }
    }
}
