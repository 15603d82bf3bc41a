/*
 * Drives the route overview screen. It loads one route, either by saved route id or from a list of
 * stops. It stores that route as a navigation session in OVERVIEW state. It turns screen events
 * into state updates, map actions and one-shot effects. Construction starts three things at once:
 * an async that decides whether this overview is primary or secondary, the route load, and the
 * session and download observers. The load path completes mapUpdateJob once the session exists.
 * Every overview line and annotation is tagged with the OVERVIEW rendering source, so
 * clearOverviewMap removes them together. The tile download flow is built lazily, once a real or
 * generated route id exists, and is then cached.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import analytics.tracking.AnalyticsTracker2
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.mapbox.geojson.LineString
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.domain.connectivity.GetConnectivityStatusUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.distance.MetersToMilesUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.geometry.GenerateLineArcFromPointsUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.geometry.JsonToLineStringGeometryUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.geometry.LineStringToPolylineUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.location.GetCurrentLocationUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.location.LastKnownLocationUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.AddCurrentLocationToStopsDisplayListUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.CreateNavigationSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.GetNavigationSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.PromoteSecondarySessionToPrimaryUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.UpdateNavigationSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.preferences.PreferencesDispatcherHolder
import com.alsatra.wellsitenavigatorusa.core.domain.preferences.RemoteConfigValueReader
import com.alsatra.wellsitenavigatorusa.core.domain.preferences.SsoLoginValidationStateHolder
import com.alsatra.wellsitenavigatorusa.core.domain.route.CreateAndNavigateRouteUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route.GetCachedRouteByIdUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route.GetRouteByIdUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route.NavigateByRouteIdUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route.NavigateByStopsUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route.ShareRouteWithoutIDUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.ShareRouteUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.time.SecondsToHoursAndMinutesUseCase
import com.alsatra.wellsitenavigatorusa.core.ui.base.viewmodel.BaseViewModel
import com.alsatra.wellsitenavigatorusa.core.ui.navigation.StopsListItem
import com.alsatra.wellsitenavigatorusa.domain_model.legacy.RouteShareData
import com.alsatra.wellsitenavigatorusa.domain_model.legacy.RouteShareLink
import com.alsatra.wellsitenavigatorusa.domain_model.location.LocationPriority
import com.alsatra.wellsitenavigatorusa.domain_model.navigation_session.NavigationSessionState
import com.alsatra.wellsitenavigatorusa.domain_model.navigation_session.NavigationSessionType
import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate
import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteCategory
import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType
import com.alsatra.wellsitenavigatorusa.domain_model.route.StopType
import com.alsatra.wellsitenavigatorusa.domain_model.route.TransportMode
import com.alsatra.wellsitenavigatorusa.insights.InsightEvents
import com.alsatra.wellsitenavigatorusa.insights.WellsiteInsights
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvent
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.AddRouteLinesAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.ClearAnnotationsForAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.DefaultCameraReset
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.MapActionDispatcher
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.MoveToLocation
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.RemoveRouteLinesFor
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.RouteDownloadStatusHandler
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetBackButtonVisibility
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetMapLoading
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetResumeNavigationVisibility
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.WellsiteMapsController
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.WellsiteNavigationController
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.WellsiteRouteDownloadController
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.Latitude
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.Longitude
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.RenderingElementSource
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.RouteLineState
import java.util.UUID
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.AppLog as AppLogger
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.navigation.RouteOverviewArgs
import app.route.model.NewPinSource
import app.route.model.RequestCreateRoute
import app.route.model.RequestRouteById
import app.route.model.RequestRouteByStops
import app.route.model.Route
import app.route.model.NavigationStop
import app.util.sentinel.Sentinel
import com.alsatra.wellsitenavigatorusa.core.common.text.IdWithArgTextResource
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.ObserveNavigationSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route.GetGeneratedRouteIdUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route.ObserveRouteDownloadStatusUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.tile.ObserveRouteTilesDownloadUseCase
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadType
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteDownload
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesCombinedDownloadStatus
import app.navigation.session.NavigationSession

/**
 * Holds RouteOverviewState through BaseViewModel. The navigation args are read directly throughout
 * rather than copied into state, except for the route category and the primary or secondary flag
 * that init records. Members marked internal are reachable from other code in the same module,
 * such as the observer functions launched in init.
 */
class RouteOverviewViewModel(
    savedStateHandle: SavedStateHandle,
    internal val args: RouteOverviewArgs,
    internal val shareRouteUseCase: ShareRouteUseCase,
    private val getRouteByIdUseCase: GetRouteByIdUseCase,
    getCachedRouteByIdUseCase: GetCachedRouteByIdUseCase,
    private val getGeneratedRouteIdUseCase: GetGeneratedRouteIdUseCase,
    private val getNavigationSessionUseCase: GetNavigationSessionUseCase,
    private val navigateByRouteIdUseCase: NavigateByRouteIdUseCase,
    private val navigateByStopsUseCase: NavigateByStopsUseCase,
    private val createNavigationSessionUseCase: CreateNavigationSessionUseCase,
    private val updateNavigationSessionUseCase: UpdateNavigationSessionUseCase,
    private val observeRouteTilesDownloadUseCase: ObserveRouteTilesDownloadUseCase,
    internal val observeRouteDownloadStatusUseCase: ObserveRouteDownloadStatusUseCase,
    internal val routeDownloadController: WellsiteRouteDownloadController,
    internal val routeDownloadStatusHandler: RouteDownloadStatusHandler,
    internal val jsonToLineStringGeometryUseCase: JsonToLineStringGeometryUseCase,
    private val lineStringToPolylineUseCase: LineStringToPolylineUseCase,
    private val getLastKnownLocationUseCase: LastKnownLocationUseCase,
    private val getCurrentLocationUseCase: GetCurrentLocationUseCase,
    private val secondsToHoursAndMinutesUseCase: SecondsToHoursAndMinutesUseCase,
    internal val observeNavigationSessionUseCase: ObserveNavigationSessionUseCase,
    private val metersToMilesUseCase: MetersToMilesUseCase,
    private val promoteSecondarySessionToPrimaryUseCase: PromoteSecondarySessionToPrimaryUseCase,
    private val generateLineArcFromPointsUseCase: GenerateLineArcFromPointsUseCase,
    private val shareRouteWithoutIDUseCase: ShareRouteWithoutIDUseCase,
    private val createAndNavigateRouteUseCase: CreateAndNavigateRouteUseCase,
    private val addCurrentLocationToStopsDisplayListUseCase: AddCurrentLocationToStopsDisplayListUseCase,
    internal val wellsiteMapsController: WellsiteMapsController,
    private val wellsiteNavigationController: WellsiteNavigationController,
    internal val getConnectivityStatusUseCase: GetConnectivityStatusUseCase,
    private val remoteConfigUseCase: RemoteConfigValueReader,
    getInsightsNavigationSessionUUIDUseCase: PreferencesDispatcherHolder,
    setInsightsNavigationSessionUUIDUseCase: SsoLoginValidationStateHolder,
    private val wellsiteInsights: WellsiteInsights
) : BaseViewModel<RouteOverviewState>(savedStateHandle) {

    /** Assisted factory: the destination hands in its navigation arguments. */
    fun interface Factory {
        fun create(args: RouteOverviewArgs): RouteOverviewViewModel
    }

    var label: String? = null
    // Caches the flow built by navigationEventsFlow. Once it is set, that same flow is returned on
    // every later call, even if the state's route id or generated id changes afterwards.
    var routeIdStateFlow: StateFlow<*>? = null
    /** The preview geometry (JSON) of the route last collected from the session. */
    internal var routePreview: String? = null
    // Wraps wellsiteMapsController. Some drawing calls in this class go through this dispatcher,
    // while addConnectors and addOverviewRouteLine send their actions to the controller directly.
    private val mapActionDispatcher = MapActionDispatcher(wellsiteMapsController)
    internal val logger: AppLogger = AppLogger
    private val wellsiteAnalytics: AnalyticsTracker2 = AnalyticsTracker2
    // Holds the coroutine started by the last start-navigation tap. It begins as a plain Job, so
    // the first cancel in onStartNavigationClick has something valid to cancel.
    private var navigationJob: Job = Job()
    // Completed by initWithRouteId and onStopsNavigationResult after createSession returns. Their
    // failure branches return before completing it, so on a failed load it stays incomplete.
    internal val mapUpdateJob: CompletableJob = Job()
    // Starts at construction, before the init block runs, because property initializers run in
    // declaration order. getRouteOverviewCategory awaits it, so any read of the category waits
    // until identifySessionType has finished.
    private val sessionTypeJob = viewModelScope.async { identifySessionType() }

    // Gives the initial state: the default title and isLoading set to true. isLoading is cleared
    // only by a successful createSession or updateSession, or by the branch in initWithRouteId for
    // routes without a first-stop leg.
    override fun currentState(): RouteOverviewState {
        return RouteOverviewState(
            title = TextResource.fromStringRes(R.string.route_overview_title),
            isLoading = true
        )
    }

    // Reads the three args once, records the category, starts the load, and launches both
    // observers in viewModelScope so that they are cancelled with the view model.
    init {
        val routeId = args.routeId
        val stops = args.stops
        val category = args.routeCategory

        logDebug("init: routeId: $routeId, stops: $stops, routeType: $category")

        // Sets the primary or secondary category from args alone. identifySessionType may later
        // switch PRIMARY to SECONDARY when another route is already being navigated.
        updateState {
            copy(
                routeCategory = category,
                routeOverviewCategory = if (args.isSecondary) RouteOverviewCategory.SECONDARY else RouteOverviewCategory.PRIMARY
            )
        }

        // Launches its own coroutine, so init does not suspend. If args carry neither a route id
        // nor any stops, nothing loads and isLoading stays true.
        fetchRoutes(routeId, category, stops, args.routeType)
        // The session and download observers start with the screen; both wait until the route has
        // loaded (mapUpdateJob) before they read it.
        viewModelScope.launch { observeNavigationSessionLauncher(viewModelScope) }
        viewModelScope.launch { observeDownloadStatusForRoute(viewModelScope) }
    }

    // Picks the id for the tile download flow in this order: args.routeId as a string (42 becomes
    // "42"), then the generated id in state, then nothing. A null result is not cached, so a later
    // call can still build the flow once an id appears. The flow is shared eagerly with null as
    // its first value.
    private fun navigationEventsFlow(): StateFlow<*>? {
        routeIdStateFlow?.let { return it }
        val id = args.routeId?.toString() ?: stateFlow.value.generatedRouteId ?: return null
        return observeRouteTilesDownloadUseCase(id)
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
            .also { routeIdStateFlow = it }
    }

    /** The route's tile download flow, typed for the download collectors; null until an id exists. */
    @Suppress("UNCHECKED_CAST")
    internal fun resolveRouteDownloadSource(): StateFlow<RouteDownload?>? =
        navigationEventsFlow() as StateFlow<RouteDownload?>?

    /**
     * A finished tile download (done or failed) reaches the screen as a download status effect.
     */
    suspend fun onRouteDownloadCompleted(download: RouteDownload) {
        // Passes the finished download to the handler and forwards the result it produces through
        // sendDownloadStatusResult.
        routeDownloadStatusHandler(download) { result -> sendDownloadStatusResult(result) }
    }

    /**
     * The download button and banner follow the combined status of the route's download; the
     * banner shows while the download is queued, running or paused.
     */
    fun onRouteDownloadStatus(download: RouteDownload?, status: RouteTilesCombinedDownloadStatus) {
        // Treats QUEUED, DOWNLOADING and PAUSED as in progress. For example, PAUSED keeps the
        // banner visible, while any other status hides it. hiddenByUser is not touched here, so a
        // banner the user dismissed stays dismissed.
        val inProgress = status == RouteTilesCombinedDownloadStatus.QUEUED ||
            status == RouteTilesCombinedDownloadStatus.DOWNLOADING ||
            status == RouteTilesCombinedDownloadStatus.PAUSED
        // Turns the percentage into a 0 to 1 fraction: a progress of 45 gives 0.45, and a null
        // download gives 0.
        updateState {
            copy(
                routeOverviewDownloadState = routeOverviewDownloadState.copy(
                    progress = (download?.progress ?: 0) / 100f,
                    downloadStatus = status,
                    routeDownloadBannerVisible = inProgress,
                )
            )
        }
    }

    /**
     * Fills the screen from the observed session's route: title, texts, stops and the navigation
     * flags.
     */
    internal suspend fun updateStateForRouteOverview(session: NavigationSession) {
        // Builds the stops list and the texts before updateState, because both text helpers and
        // getStopsList are suspend calls and cannot run inside the state lambda.
        val route = session.route
        val stopsList = getStopsList(route)
        // A null travel time or length gives an empty text rather than a zero value.
        val duration = route.travelTimeSeconds?.let { getDurationText(it) } ?: TextResource.Empty
        val distance = route.travelLengthMeters?.let { getDistanceText(it) } ?: TextResource.Empty
        // A route without a name keeps the current title, which starts as the default overview
        // title. The stops count skips current-location stops, so the stops [current location, A,
        // B] give a count of "2". isNavigationInProgress is true only for a session in the
        // NAVIGATING state.
        updateState {
            copy(
                title = route.name?.let { TextResource.fromString(it) } ?: title,
                description = route.description?.let { TextResource.fromString(it) } ?: TextResource.Empty,
                duration = duration,
                distance = distance,
                stopsList = stopsList,
                stopsCountText = IdWithArgTextResource(R.string.route_overview_stops_count, arrayOf(route.stops.count { !it.isCurrentLocation }.toString())),
                viewStopsText = TextResource.fromStringRes(R.string.route_overview_view_stops),
                isNavigationInProgress = session.state == NavigationSessionState.NAVIGATING,
                canNavigate = route.canNavigate,
                hasRouteToFirstStop = route.hasRouteToFirstStop,
                isNavigationDataLoading = false,
            )
        }
    }

    /**
     * Ends the overview drawing: the connector lines between stops and the map's back button.
     */
    internal suspend fun finishRouteOverview(route: Route) {
        // Draws the connector lines first, then shows the map's back button.
        addConnectors(route)
        mapActionDispatcher.dispatch(SetBackButtonVisibility(true))
    }

    /**
     * Fetch route data based on the provided ID or stops.
     *
     * @param routeId The route ID to fetch.
     * @param stops The list of stops to fetch route data for.
     */
    private fun fetchRoutes(
        routeId: Int?,
        routeCategory: NavigationRouteCategory,
        stops: List<NavigationStop>,
        routeType: NavigationRouteType
    ) {
        viewModelScope.launch {
            when {
                // A route id takes precedence, so stops passed alongside an id are ignored.
                routeId != null -> initWithRouteId(routeId, routeType, routeCategory)
                stops.isNotEmpty() -> initWithStops(stops, routeCategory)
            }
        }
    }

    /**
     * Initialize the route overview with a route ID and category.
     *
     * @param id The route ID to initialize with.
     * @param routeCategory The route category to initialize with.
     */
    private suspend fun initWithRouteId(id: Int, routeType: NavigationRouteType, routeCategory: NavigationRouteCategory) {
        logDebug("initWithRouteId: routeId: $id, routeCategory: $routeCategory")

        // A failure shows the error effect and returns. In that case no session is created,
        // mapUpdateJob is never completed, and isLoading stays true.
        val route = when (val result = getRouteByIdUseCase(id, routeType)) {
            is AppResult.Failure -> {
                logError("initWithRouteId: getRouteByIdUseCase Error: ${result.message}")
                sendEffect(ShowErrorEvent)
                return
            }
            is AppResult.Success -> result.value as Route
        }

        logDebug("initWithRouteId: getRouteByIdUseCase Success: route: $route")
        // Stores the loaded route id. processStartNavigationClick and
        // downloadRouteForOfflineNavigation read the route id from state.
        updateState { copy(routeId = route.id) }
        // The session is created before mapUpdateJob is completed, so any code that waits on that
        // job finds the session already stored. The job is completed even if createSession
        // reported a failure.
        createSession(route = route, routeCategory = routeCategory)

        mapUpdateJob.complete()
        // Routes with a leg to their first stop are fetched again from the user's location. This
        // runs in a separate coroutine, so initWithRouteId returns without waiting for it. The
        // first session stays in place until updateSession replaces its route.
        if (route.hasRouteToFirstStop) {
            viewModelScope.launch { fetchCompleteRouteFromCurrentLocation(id, route, routeCategory) }
        } else {
            updateState { copy(isLoading = false) }
        }
    }

    /**
     * Initialize the route overview with a list of stops.
     *
     * @param stops The list of stops to initialize with.
     */
    private suspend fun initWithStops(stops: List<NavigationStop>, routeCategory: NavigationRouteCategory) {
        logDebug("initWithStops: stops count: ${stops.size}, routeType: $routeCategory")
        // May prepend the user's location and set generatedRouteId, which both branches below
        // depend on.
        val resultStops = addCurrentLocationToStopsIfMissing(stops)
        logDebug("initWithStops: stopsWithUserLocation count: ${resultStops.size}")
        // Determine if it's a multi-stop route
        val isMultiStopRoute = resultStops.size > 2
        logDebug("initWithStops: isMultiStopRoute: $isMultiStopRoute")
        // Process route based on the stops count
        val result = if (!isMultiStopRoute) {
            logDebug("initWithStops: Navigating by stops")
            // Case 1: Valid 2-stop route - Just navigate by stops
            if (resultStops.size == 2) {
                // generatedId comes from the state that addCurrentLocationToStopsIfMissing has
                // just updated for these same stops. The result is cast to AppResult<Route>
                // without a type check.
                navigateByStopsUseCase(
                    RequestRouteByStops(
                        generatedId = stateFlow.value.generatedRouteId,
                        stops = resultStops,
                        transportMode = TransportMode.TRUCK
                    )
                ) as AppResult<Route>
            } else {
                sendEffect(ShowErrorEvent)
                return
            }
        } else {
            logDebug("initWithStops: Creating or updating route")
            // This passes the original stops, not resultStops. The current location goes in only
            // as userLocation, so it is not saved as a stop of the created route.
            createAndNavigateRouteUseCase(
                RequestCreateRoute(
                    stops = stops,
                    userLocation = resultStops.first().coordinate
                )
            )
        }
        // Both branches end here, and success or failure is handled the same way for either.
        onStopsNavigationResult(result, routeCategory)
    }

    // Shows the map loading indicator around the request and hides it again before looking at the
    // result, so it clears on both success and failure.
    private suspend fun fetchCompleteRouteFromCurrentLocation(
        routeId: Int,
        route: Route,
        routeCategory: NavigationRouteCategory
    ) {
        logDebug("fetchCompleteRouteFromCurrentLocation: routeId: $routeId, routeType: $routeCategory")
        mapActionDispatcher.dispatch(SetMapLoading(true))
        // Uses only the last known location, with no fresh fix. A missing location is passed on as
        // a null userLocation.
        val userLocation = getLastKnownLocationUseCase().getOrNull()?.let { point ->
            Coordinate(point.latitude, point.longitude)
        }
        val result = navigateByRouteIdUseCase(
            RequestRouteById(routeId, userLocation, route.name, route.description, route.hasRouteToFirstStop)
        )
        mapActionDispatcher.dispatch(SetMapLoading(false))
        when (result) {
            is AppResult.Success -> {
                // The result value is cast to Route without a type check.
                val navigatedRoute = result.value as Route
                logDebug("fetchCompleteRouteFromCurrentLocation: navigateByRouteIdUseCase Success: $navigatedRoute")
                updateState { copy(routeId = navigatedRoute.id) }
                // Uses update rather than create, so the session created in initWithRouteId keeps
                // its session id.
                updateSession(route = navigatedRoute, routeCategory = routeCategory)
                recordInsightsEventRouteViewed()
            }

            is AppResult.Failure -> {
                logError("fetchCompleteRouteFromCurrentLocation: navigateByRouteIdUseCase Error: ${result.message}")
                sendEffect(ShowErrorEvent)
            }
        }
    }

    // Completes mapUpdateJob only after a success. The failure branch returns before it, which
    // matches the failure path in initWithRouteId.
    private suspend fun onStopsNavigationResult(result: AppResult<Route>, routeCategory: NavigationRouteCategory) {
        when (result) {
            is AppResult.Success -> {
                val route = result.value
                logDebug("onStopsNavigationResult Success: route: $route")
                updateState { copy(routeId = route.id) }
                createSession(route = route, routeCategory = routeCategory)
            }
            is AppResult.Failure -> {
                logError("onStopsNavigationResult Error: ${result.message}")
                sendEffect(ShowErrorEvent)
                return
            }
        }
        mapUpdateJob.complete()
        recordInsightsEventRouteViewed()
    }

    // Leaves the list unchanged if any stop is already a current-location stop. Otherwise it tries
    // the last known location first, then a high-accuracy fix. If both fail, the input comes back
    // unchanged.
    private suspend fun addCurrentLocationToStopsIfMissing(routeStops: List<NavigationStop>): List<NavigationStop> {
        var resultStops = routeStops
        if (routeStops.none { it.isCurrentLocation }) {
            val location = getLastKnownLocationUseCase().getOrNull()
                ?: getCurrentLocationUseCase(LocationPriority.HIGH_ACCURACY).getOrNull()
            if (location != null) {
                // Add current location as first stop
                resultStops = listOf(
                    NavigationStop(
                        StopType.STOP,
                        Coordinate(location.latitude, location.longitude),
                        true,
                        0,
                        NewPinSource.INSTANCE,
                        "",
                        null
                    )
                ) + routeStops
            }
        }

        // A generated id is requested only for two or more stops. With one stop and no location,
        // the state keeps whatever generatedRouteId it already had, which starts out null.
        if (resultStops.size >= 2) {
            val newRouteId = getGeneratedRouteIdUseCase(resultStops).value
            updateState { copy(generatedRouteId = newRouteId) }
        }

        return resultStops
    }

    /**
     * Build the stops list items for a route.
     */
    private suspend fun getStopsList(route: Route): List<StopsListItem> {
        // Falls back to the route's own stops if the display-list use case fails. index is the
        // position in this display list, and order comes from the stop, so the two can differ once
        // a current-location stop has been inserted.
        val stops = addCurrentLocationToStopsDisplayListUseCase(route.stops, route.canNavigate).getOrNull() ?: route.stops
        return stops.mapIndexed { index, mapStop ->
            StopsListItem(
                title = if (mapStop.isCurrentLocation) {
                    TextResource.fromStringRes(R.string.current_location)
                } else {
                    TextResource.fromString(mapStop.name)
                },
                index = index,
                order = mapStop.order,
                isCurrentLocation = mapStop.isCurrentLocation
            )
        }
    }

    /**
     * Move the map to the user's location.
     *
     * @param centerCameraWhenTap Boolean to determine if the camera should be centered when tapped.
     */
    private suspend fun moveToUserLocation(centerCameraWhenTap: Boolean) {
        // The camera is reset before moving only when centering is requested. The bottom-sheet
        // height path skips the reset.
        if (centerCameraWhenTap) {
            mapActionDispatcher.dispatch(DefaultCameraReset)
        }

        val mapValues = wellsiteMapsController.mapValues.value
        // Prefers the map's matched location, then its raw location, then the last known location.
        // With none of these, it only logs a warning and the camera does not move.
        val matchedOrRawLocation: WellsitePoint? = mapValues.matchedLocation ?: mapValues.rawLocation

        if (matchedOrRawLocation != null) {
            mapActionDispatcher.dispatch(MoveToLocation(matchedOrRawLocation))
            return
        }

        val lastKnownLocation = getLastKnownLocationUseCase().getOrNull()

        if (lastKnownLocation == null) {
            logWarning("moveToUserLocation: No location available")
            return
        }

        mapActionDispatcher.dispatch(
            MoveToLocation(
                WellsitePoint(Latitude(lastKnownLocation.latitude), Longitude(lastKnownLocation.longitude))
            )
        )
    }

    /**
     * Map the connectors for the route.
     *
     * @param route The route to map.
     */
    internal suspend fun addConnectors(route: Route) {
        // Turns each pair of coordinates into an arc line. Pairs whose arc cannot be built are
        // dropped by mapNotNull, and the rest are sent together in one action, gray and 3.0 wide.
        val list = route.connections.mapNotNull { connection ->
            val routeLineId = connectorId(connection)
            generateLineArcFromPointsUseCase(connection.first, connection.second).getOrNull()?.let { line ->
                RouteLineState.WithStyle(
                    routeLineId,
                    RenderingElementSource.OVERVIEW,
                    line,
                    R.color.dark_gray,
                    3.0
                )
            }
        }
        wellsiteMapsController.sendAction(AddRouteLinesAction(list))
    }

    // Builds the id from both coordinates as
    // route-overview-connector-line-<lat1>:<lon1>-<lat2>:<lon2>, so the same pair always yields
    // the same id.
    internal fun connectorId(connectorInfo: Pair<Coordinate, Coordinate>) =
        "route-overview-connector-line-${connectorInfo.first.lat}:${connectorInfo.first.lon}-${connectorInfo.second.lat}:${connectorInfo.second.lon}"

    /**
     * Process clicks on the start navigation button.
     */
    private suspend fun processStartNavigationClick() {
        // Takes a state snapshot before the effect is sent. The analytics properties fall back to
        // 0 for a missing route id and to an empty string for a missing category. onEvent then
        // runs startNavigation, which clears the overview drawing while keeping the back button.
        val state = stateFlow.value
        sendEffect(NavigationStartEvent)
        val properties = mapOf(
            "route_id" to (state.routeId ?: 0),
            "route_total_stops" to state.stopsList.size,
            "route_type" to (state.routeCategory?.name ?: "")
        )
        wellsiteAnalytics.trackEvent(AnalyticsEvent.ROUTE_STARTED, properties)
        onEvent(TripSessionStartedEvent)
    }

    /**
     * Identify the session type.
     */
    private suspend fun identifySessionType() {
        // Marks the overview as SECONDARY only when the primary session is NAVIGATING, args did
        // not already say secondary, and the route differs from the one being navigated. For
        // example, navigating route 7 and opening route 9 makes it secondary, while opening route
        // 7 leaves it primary. Stops-based overviews have no id, so they count as different
        // whenever navigation is in progress.
        val data = getNavigationSessionUseCase(NavigationSessionType.PRIMARY).value
        val activeNavigationSession = data?.state == NavigationSessionState.NAVIGATING
        val routeId = args.routeId
        val isDuplicateRoute = routeId != null && data?.route?.id == routeId

        if (!args.isSecondary && activeNavigationSession && !isDuplicateRoute) {
            logDebug(
                "identifySessionType: Current session is in navigating state. Setting isSecondaryRouteOverview to true"
            )
            updateState { copy(routeOverviewCategory = RouteOverviewCategory.SECONDARY) }
        }
    }

    private suspend fun recordInsightsEventRouteStarted() {
        // Records the event only for routes opened by id. The session is looked up by this
        // overview's category, and navigationId is left out when no session or id is found.
        if (args.routeId == null) return
        val session = getNavigationSessionUseCase(routeTypeToSessionType(getRouteOverviewCategory())).value
        val navigationId = session?.navigationSessionId
        val properties = buildMap {
            put("routeId", args.routeId)
            put("routeType", args.routeType.name)
            if (navigationId != null) {
                put("navigationId", navigationId)
            }
        }
        wellsiteInsights.trackEvent(InsightEvents.ROUTE_STARTED, properties)
    }

    /**
     * Get the text for the ETA.
     *
     * @return The text for the ETA.
     */
    private suspend fun getDurationText(durationInSeconds: Int): TextResource {
        // Uses the hours-and-minutes template when the use case reports at least one hour.
        // Otherwise it uses the minutes-only template with the minutes value alone.
        val (hours, minutes) = secondsToHoursAndMinutesUseCase(durationInSeconds)
        return if (hours > 0) {
            IdWithArgTextResource(
                R.string.eta_template,
                arrayOf(hours.toString(),
                minutes.toString())
            )
        } else {
            IdWithArgTextResource(R.string.eta_minutes_template, arrayOf(minutes.toString()))
        }
    }

    /**
     * Get the text for the distance.
     *
     * @return The text for the distance.
     */
    private suspend fun getDistanceText(distance: Int): TextResource {
        // Formats to one decimal place with String.format in the device's default locale. For
        // example, 12.345 becomes "12.3", and some locales use a comma as the decimal separator.
        val distanceInMiles = metersToMilesUseCase(distance)
        return IdWithArgTextResource(
            R.string.miles_template,
            arrayOf("%.1f".format(distanceInMiles))
        )
    }

    // Shares the stops from args, not the loaded route, with an empty name and a null id. The link
    // object is wrapped in a one-element list before it is serialized.
    internal suspend fun shareRouteWithoutID(context: Context) {
        val routeShareStops = args.stops.map {
            RouteShareData(
                lat = it.coordinate.lat,
                lng = it.coordinate.lon,
                stopName = it.name
            )
        }

        val routeShareLink = RouteShareLink(
            name = "",
            stops = routeShareStops,
            id = null
        )
        // Convert RouteShareLink to JSON and encode to Base64
        val json = Gson().toJson(listOf(routeShareLink))
        // NO_WRAP keeps the Base64 text on a single line, with no line breaks inside the payload.
        val routeSharePayload = Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)

        // A failure is only logged at debug level, so the user gets no effect.
        val routeShareUrl = shareRouteWithoutIDUseCase(
            routeSharePayload,
            context
        )

        when (routeShareUrl) {
            is AppResult.Success -> {
                sendEffect(ShowShareRouteActionDialog(routeShareUrl.value))
            }

            is AppResult.Failure -> {
                logDebug("shareRouteWithoutID: Failed to generate share link: ${routeShareUrl.message}")
            }
        }
    }

    /**
     * Create a session with a route and category.
     *
     * @param route The route to create the session with.
     * @param routeCategory The route category to create the session with.
     */
    private suspend fun createSession(route: Route, routeCategory: NavigationRouteCategory) {
        logDebug("createSession: route: $route, routeType: $routeCategory")
        // The next stop is the route's second stop, or null when the route has fewer than two
        // stops. The state starts as OVERVIEW. The session type waits for identifySessionType
        // through getRouteOverviewCategory. Each call makes a new random session id.
        val navigationSession = NavigationSession(
            route,
            0,
            0,
            route.stops.getOrNull(1),
            routeCategory,
            NavigationSessionState.OVERVIEW,
            routeTypeToSessionType(getRouteOverviewCategory()),
            UUID.randomUUID().toString(),
            args.routeType
        )
        // Only success clears isLoading. A failure leaves the loading state on and shows the error
        // effect.
        when (val result = createNavigationSessionUseCase(navigationSession)) {
            is AppResult.Success -> {
                updateState { copy(isLoading = false) }
            }

            is AppResult.Failure -> {
                logError("createSession: createNavigationSessionUseCase Error: ${result.message}")
                sendEffect(ShowErrorEvent)
            }
        }
    }

    /**
     * Update the session with a route and category.
     *
     * @param route The route to update the session with.
     * @param routeCategory The route category to update the session with.
     */
    private suspend fun updateSession(route: Route, routeCategory: NavigationRouteCategory) {
        logDebug("updateSession: route: $route, routeType: $routeCategory")
        // Reuses the stored session's id for this type, so the updated session replaces the
        // existing one. A new UUID is used only when no session is found.
        val type = routeTypeToSessionType(getRouteOverviewCategory())
        val navigationSessionId = getNavigationSessionUseCase(type).value?.navigationSessionId
            ?: UUID.randomUUID().toString()
        val navigationSession = NavigationSession(
            route,
            0,
            0,
            route.stops.getOrNull(1),
            routeCategory,
            NavigationSessionState.OVERVIEW,
            type,
            navigationSessionId,
            args.routeType
        )
        when (val result = updateNavigationSessionUseCase(navigationSession)) {
            is AppResult.Success -> {
                updateState { copy(isLoading = false) }
            }

            is AppResult.Failure -> {
                logError("updateSession: updateNavigationSessionUseCase Error: ${result.message}")
                sendEffect(ShowErrorEvent)
            }
        }
    }

    // Maps the screen category one to one onto the session type that createSession, updateSession
    // and recordInsightsEventRouteStarted look up.
    internal fun routeTypeToSessionType(category: RouteOverviewCategory): NavigationSessionType =
        when (category) {
            RouteOverviewCategory.PRIMARY -> NavigationSessionType.PRIMARY
            RouteOverviewCategory.SECONDARY -> NavigationSessionType.SECONDARY
        }

    /**
     * Navigate back to the previous screen.
     */
    fun navigateBack(): Job {
        // Returns the launched Job so that a caller can wait for it. The map is cleared, including
        // the back button, before the effect is sent.
        return viewModelScope.launch {
            clearOverviewMap(shouldKeep = false)
            sendEffect(Sentinel.second)
        }
    }

    /**
     * Clear the overview map.
     */
    suspend fun clearOverviewMap(shouldKeep: Boolean) {
        // Removes overview annotations and route lines and hides the resume button. With
        // shouldKeep set to true, as startNavigation passes, the back button stays visible.
        mapActionDispatcher.dispatch(ClearAnnotationsForAction(RenderingElementSource.OVERVIEW))
        mapActionDispatcher.dispatch(RemoveRouteLinesFor(RenderingElementSource.OVERVIEW))
        mapActionDispatcher.dispatch(SetResumeNavigationVisibility(false))
        if (!shouldKeep) {
            mapActionDispatcher.dispatch(SetBackButtonVisibility(false))
        }
    }

    // Read once identifySessionType has set it: a route opened while another is navigated is secondary.
    internal suspend fun getRouteOverviewCategory(): RouteOverviewCategory = sessionTypeJob.await().let { stateFlow.value.routeOverviewCategory }

    private fun logDebug(message: String) {
        logger.logDebug("RouteOverviewViewModel", message)
    }

    private fun logError(message: String) {
        logger.logError("RouteOverviewViewModel", message)
    }

    private fun logWarning(message: String) {
        logger.logWarning("RouteOverviewViewModel", message)
    }

    /**
     * Handles all user interactions from the Route Overview screen.
     */
    fun onEvent(event: RouteOverviewEvent) {
        // Routes each screen event to a handler. Most handlers launch their own coroutine, so
        // onEvent returns without waiting for the work.
        when (event) {
            is OnShareClick -> onShareClick(event.context)
            StartNavigationClick -> onStartNavigationClick()
            TripSessionStartedEvent -> startNavigation()
            ToggleStopsAndActions -> {
                // Toggles from the current state value. Two quick toggles therefore end where they
                // started.
                val showStopsAndActions = !stateFlow.value.showStopsAndActions
                updateState { copy(showStopsAndActions = showStopsAndActions) }
            }
            DismissRouteDescription -> updateState { copy(showRouteDescription = false) }
            HideStopsAndActions -> updateState { copy(showStopsAndActions = false) }
            NavigateBackClick -> navigateBack()
            EndNavigationEvent -> endNavigation(false)
            ResumeNavigationClick -> resumeNavigation()
            is NavigateWithGoogle -> navigateWithGoogle(event.context)
            EndNavigationClick -> onEndNavigationClick()
            is UpdateBottomSheetContentHeight -> {
                val newHeight = event.heightDp
                // Repeated reports of the same height are ignored. A new height re-centers the map
                // on the user without a camera reset, then stores the height.
                if (newHeight != stateFlow.value.bottomSheetContentHeight) {
                    onBottomSheetHeightChanged(newHeight)
                    updateState { copy(bottomSheetContentHeight = newHeight) }
                }
            }
            StartNavigationWithSecondaryRouteClick -> startNavigationWithSecondaryRoute()
            ShowRouteDescriptionClick -> showRouteDescriptionBottomSheet()
            ShowRouteDownloadClick -> showRouteDownloadBottomSheet()
            DownloadRouteClick -> downloadRouteForOfflineNavigation()
            DismissDownloadBannerClick -> dismissDownloadBanner()
        }
    }

    private fun onShareClick(context: Context) {
        viewModelScope.launch { shareClickAction(context) }
    }

    private fun onStartNavigationClick() {
        logDebug("onStartNavigationClick")
        // Cancels any earlier start attempt, so repeated taps run at most one start coroutine at a
        // time. The launched block waits for the session category before it decides which branch
        // to take.
        navigationJob.cancel()
        // A secondary route asks first whether it takes over the navigation in progress.
        navigationJob = viewModelScope.launch { if (getRouteOverviewCategory() == RouteOverviewCategory.SECONDARY) sendEffect(StartSecondaryNavigationEvent) else processStartNavigationClick() }
    }

    private fun startNavigation() {
        // Keeps the back button visible while the overview drawing is cleared, then records the
        // route-started insight event.
        viewModelScope.launch {
            clearOverviewMap(shouldKeep = true)
            recordInsightsEventRouteStarted()
        }
    }

    private fun endNavigation(shouldKeep: Boolean) {
        // EndNavigationEvent passes false, so the back button is hidden as well.
        viewModelScope.launch { clearOverviewMap(shouldKeep) }
    }

    private fun resumeNavigation() {
        // Resets the camera first, then moves it to the best available user location.
        viewModelScope.launch { moveToUserLocation(true) }
    }

    /**
     * Navigates to the last stop of the primary navigation session's route using Google Maps navigation.
     *
     * **Edge cases**: No session or missing destination logs a warning and exits.
     * **Logging**: Logs the destination coordinate.
     */
    private fun navigateWithGoogle(context: Context) {
        // Always reads the PRIMARY session, whatever this overview's category is, and targets the
        // last stop of that session's route.
        viewModelScope.launch {
            logger.logInfo("RouteOverviewViewModel", "navigateWithGoogle")

            val sessionResult = getNavigationSessionUseCase(NavigationSessionType.PRIMARY)
            val navigationSession = sessionResult.value
            if (navigationSession == null) {
                logger.logWarning("RouteOverviewViewModel", "navigateWithGoogle: No navigation session found")
                return@launch
            }
            val lastCoordinate = navigationSession.route.stops.lastOrNull()?.coordinate
            if (lastCoordinate == null) {
                logger.logWarning("RouteOverviewViewModel", "navigateWithGoogle: No destination coordinate found")
                return@launch
            }

            logger.logInfo("RouteOverviewViewModel", "navigateWithGoogle: Navigating to coordinate: $lastCoordinate")

            // Clear the map loading state.
            mapActionDispatcher.dispatch(SetMapLoading(false))
            sendEffect(NavigationStartEvent)

            // Builds the Google Maps navigation URI from the destination. For example, lat 31.5
            // and lon -103.2 give google.navigation:q=31.5,-103.2.
            val url = "google.navigation:q=${lastCoordinate.lat},${lastCoordinate.lon}"
            val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                // Restricts the intent to the Google Maps package, so no other app can handle it.
                setPackage("com.google.android.apps.maps")
            }
            context.startActivity(mapIntent)
        }
    }

    private fun onEndNavigationClick() {
        viewModelScope.launch {
            // Clears the overview map, then calls navigateBack, which launches its own coroutine
            // to clear the map and send the back effect.
            clearOverviewMap(shouldKeep = false)
            navigateBack()
        }
    }

    private fun onBottomSheetHeightChanged(height: Int) {
        // Re-centers on the user without resetting the camera, so a resized bottom sheet does not
        // change the zoom set by the reset path. The height value itself is not used.
        viewModelScope.launch { moveToUserLocation(false) }
    }

    private fun startNavigationWithSecondaryRoute() {
        // The order matters: the current navigation ends while its session is kept, the secondary
        // session becomes primary, and the start flow runs. That start flow is called directly, so
        // the secondary check in onStartNavigationClick is not repeated.
        viewModelScope.launch {
            // The navigation in progress ends (its trip stops), so that the promoted route starts its own.
            wellsiteNavigationController.endNavigation(deleteSession = false)
            promoteSecondarySessionToPrimaryUseCase()
            processStartNavigationClick()
        }
    }

    private fun showRouteDescriptionBottomSheet() {
        viewModelScope.launch { updateState { copy(showRouteDescription = true) } }
    }

    private fun showRouteDownloadBottomSheet() {
        viewModelScope.launch { updateState { copy(showRouteDownloadBottomSheet = true) } }
    }

    private fun downloadRouteForOfflineNavigation() {
        viewModelScope.launch {
            // Does nothing until a route id is in state. The id comes from state, so after
            // fetchCompleteRouteFromCurrentLocation it is the navigated route's id.
            stateFlow.value.routeId?.let { routeDownloadController.enqueueRouteDownloadViaService(it.toString(), RouteTilesDownloadType.DOWNLOAD) }
        }
    }

    private fun dismissDownloadBanner() {
        logDebug("dismissDownloadBanner")
        // Sets only the user-dismissed flag. onRouteDownloadStatus keeps updating the progress and
        // status, but leaves this flag unchanged.
        updateState { copy(routeOverviewDownloadState = routeOverviewDownloadState.copy(hiddenByUser = true)) }
    }

    private fun recordInsightsEventRouteViewed() {
        // Records nothing for overviews without a route id, and otherwise sends the route type's
        // name along with the id.
        val routeId = args.routeId ?: return
        val transportMode = when (args.routeType) {
            NavigationRouteType.AUTOMATED -> NavigationRouteType.AUTOMATED
            else -> args.routeType
        }
        wellsiteInsights.trackEvent(
            InsightEvents.ROUTE_VIEWED,
            mapOf(
                "routeId" to routeId,
                "routeType" to transportMode.name
            )
        )
    }

    internal suspend fun addOverviewRouteLine(lineString: LineString) {
        // Reads the road-label layer id from remote config, so the route line is drawn below that
        // layer.
        val mapLayerId = remoteConfigUseCase.readString(
            RemoteConfigKey.ANDROID_MAP_ROAD_LABEL_LAYER_ID
        ).value
        val mapPolyline = lineStringToPolylineUseCase(lineString)
        // Uses fixed ids for the line and its border, so every call draws under the same two ids.
        // The OVERVIEW source lets clearOverviewMap remove the line together with the rest of the
        // overview drawing.
        val newRoute = RouteLineState.WithStyle(
            "route-overview-line",
            RenderingElementSource.OVERVIEW,
            mapPolyline,
            R.color.route_blue,
            borderId = "route-overview-line-border",
            borderColor = R.color.light_blue,
            belowLayerId = mapLayerId
        )

        wellsiteMapsController.sendAction(AddRouteLinesAction(newRoute))
    }
}
