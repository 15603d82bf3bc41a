/*
 * Runs one navigation trip on the Mapbox Navigation engine for the primary navigation session.
 * `initialise` sets up the engine and keeps it fed with routes from the maps controller's
 * rendering state. `startNavigationIfEnded` then starts the trip session whenever a sanitised
 * session arrives, and it watches the maps controller's off-route flag. Off route, a re-route loop
 * combines route progress, raw location and the stored session into requests. It keeps sending
 * them until one is accepted, then announces the new route and stores it. The job fields and the
 * `navigationEnded` flag are shared by these paths, and `cancelJobs` is where they are torn down.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.TripProgressData

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import androidx.lifecycle.ProcessLifecycleOwner
import com.mapbox.api.directions.v5.models.DirectionsResponse
import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.mapbox.geojson.Point
import com.mapbox.navigation.base.options.NavigationOptions
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.route.RouterOrigin
import com.mapbox.navigation.base.route.toNavigationRoute
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.core.internal.extensions.flowNewRawLocation
import com.mapbox.navigation.core.internal.extensions.flowRouteProgress
import com.mapbox.navigation.core.lifecycle.MapboxNavigationApp
import com.mapbox.navigation.core.trip.session.TripSessionState
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.data.MutexGuarded
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import com.alsatra.wellsitenavigatorusa.core.domain.location.GetCurrentLocationUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.location.LastKnownLocationUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.location.ObserveLocationUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.DeleteNavigationSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.GetNavigationSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.ObserveNavigationSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.ObserveSanitisedNavigationSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.UpdateLegIndexForNavigationSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.UpdateNavigationSessionForReRouteUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.UpdateNavigationSessionStateUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.UpdateStepIndexForNavigationSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.preferences.GetRemoteConfig
import com.alsatra.wellsitenavigatorusa.core.domain.route.ReRouteNavigationUseCase
import com.alsatra.wellsitenavigatorusa.domain_model.navigation_session.NavigationSessionState
import com.alsatra.wellsitenavigatorusa.domain_model.navigation_session.NavigationSessionType
import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate
import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType
import com.alsatra.wellsitenavigatorusa.domain_model.route.RerouteRejectionReason
import com.alsatra.wellsitenavigatorusa.domain_model.route.StopType
import com.alsatra.wellsitenavigatorusa.insights.InsightEvents
import com.alsatra.wellsitenavigatorusa.insights.WellsiteInsights
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvent
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.NavigationInstructions
import app.cache.RemoteConfigProvider
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import com.alsatra.wellsitenavigatorusa.wellsitemaps.composables.updateNavigationRoutes
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.AppLog as Logger
import app.route.model.NavigationStop
import app.route.model.RequestReRoute
import app.route.model.Route
import app.util.holder.AppResult as ValueHolder
import app.navigation.session.NavigationSession
import analytics.tracking.AnalyticsTracker

/**
 * The scope pairs the default dispatcher with a `SupervisorJob`. A child that throws, such as a
 * re-route loop failing with `error`, ends only itself; the scope and sibling jobs keep running.
 */
class WellsiteNavigationController(
    val context: Context,
    val voiceInstructionsPlayer: VoiceInstructionsPlayer,
    val tripProgressHandler: TripProgressHelper,
    val mapboxNavigationApp: MapboxNavigationApp,
    val processLifecycleOwner: ProcessLifecycleOwner.Companion = ProcessLifecycleOwner,
    val wellsiteMapsController: WellsiteMapsController,
    val updateLegIndexForNavigationSessionUseCase: UpdateLegIndexForNavigationSessionUseCase,
    val updateStepIndexForNavigationSessionUseCase: UpdateStepIndexForNavigationSessionUseCase,
    val updateNavigationSessionStateUseCase: UpdateNavigationSessionStateUseCase,
    val deleteNavigationSessionUseCase: DeleteNavigationSessionUseCase,
    val getLastKnownLocationUseCase: LastKnownLocationUseCase,
    val getCurrentLocationUseCase: GetCurrentLocationUseCase,
    val reRouteNavigationUseCase: ReRouteNavigationUseCase,
    val getNavigationSessionUseCase: GetNavigationSessionUseCase,
    val updateNavigationSessionForReRouteUseCase: UpdateNavigationSessionForReRouteUseCase,
    val observeSanitisedNavigationSessionUseCase: ObserveSanitisedNavigationSessionUseCase,
    val observeNavigationSessionUseCase: ObserveNavigationSessionUseCase,
    val observeLocationUseCase: ObserveLocationUseCase,
    val getRemoteConfigUseCase: GetRemoteConfig,
    val remoteConfigProvider: RemoteConfigProvider,
    dispatcherProvider: DefaultDispatcherProvider,
    override val coroutineContext: CoroutineContext = dispatcherProvider.default + SupervisorJob(),
    val logger: Logger = Logger,
    val analytics: AnalyticsTracker = AnalyticsTracker,
    val wellsiteInsights: WellsiteInsights,
) : CoroutineScope {

  val navigationRouteSource =
      NavigationRouteSource(
          mapboxNavigationApp,
          observeNavigationSessionUseCase,
          getRemoteConfigUseCase,
      )

  // Set to true only when `startTripSession` found the engine stopped and started it itself.
  val tripSessionStarted = AtomicBoolean(false)

  // Cleared through a suspending `set` in `onTripSessionStopped`, so that call has to run in a
  // coroutine.
  val navigationActive = MutexGuarded(false)

  // Guards arrival so it is handled once per trip. `endNavigation` sets it at once,
  // `onFinalDestinationArrival` sets it after its handler returns, and `onTripSessionStopped`
  // clears it for the next trip.
  var navigationEnded: Boolean = false

  // These four jobs are the ones `cancelJobs` tears down. `instructionsJob` is kept apart from
  // them, so it outlives a stopped trip.
  var sessionObserverJob: Job? = null
  var reroutingJob: Job? = null
  var navigationStartJob: Job? = null
  var locationJob: Job? = null

  val arrivalObserver = ArrivalListener(this)
  val routeProgressObserver = VoiceInstructionsListener(this)
  val legProgressObserver = OffRouteStateObserver(this)
  val rerouteCallbackHandler = RouteProgressListener(this)
  val routeSessionListener = TripSessionStateListener(this)

  // Registered with `MapboxNavigationApp` in `initialise`.
  val navigationObserver = NavigationObserverBinding(this)

  // Each job is cancelled and then nulled. Nulling `navigationStartJob` matters because
  // `startNavigationIfEnded` skips all its work while that field is non-null.
  fun cancelJobs() {
    with(reroutingJob) {
      this?.cancel()
      reroutingJob = null
    }
    with(locationJob) {
      this?.cancel()
      locationJob = null
    }

    with(navigationStartJob) {
      this?.cancel()
      navigationStartJob = null
    }

    with(sessionObserverJob) {
      this?.cancel()
      sessionObserverJob = null
    }
  }

  // A started trip stopped: its jobs end and its flags reset, so the next trip's arrival is handled
  // once again.
  suspend fun onTripSessionStopped() {
    cancelJobs()
    navigationActive.set(false)
    navigationEnded = false
  }

  // The flag is set before anything else, so progress ticks arriving during teardown no longer
  // reach arrival handling. Session deletion runs in its own coroutine and is not awaited.
  fun endNavigation(deleteSession: Boolean) {
    navigationEnded = true
    if (deleteSession) {
      launch { deleteNavigationSessionUseCase(NavigationSessionType.PRIMARY) }
    }
    // Routes are cleared before the trip session stops. Without an engine instance only an error
    // is logged, but the jobs below are still cancelled.
    with(MapboxNavigationApp.current()) {
      if (this == null) {
        val message = "MapboxNavigation is not available. Cannot stop trip session."
        logger.logError(TAG, message)
      } else {
        setNavigationRoutes(emptyList())
        stopTripSession()
      }
    }
    cancelJobs()
  }

  /** Stops the trip session; a cancelled navigation also deletes the stored session. */
  fun stopTripSession(cancelledNavigation: Boolean) = endNavigation(deleteSession = cancelledNavigation)

  companion object {

    // Despite the name, this gives the maneuver point of the final step of the final leg of the
    // primary route. With legs [A, B] and B's steps [s1, s2, s3], it returns s3's maneuver
    // location. It returns null when there is no engine, no route, no directions route, or an
    // empty leg or step list.
    fun getNextManeuverLocation(): Point? =
        run {
          // Primary route of the current Mapbox Navigation instance
          val currentRoute =
              MapboxNavigationApp.current()?.getNavigationRoutes()?.firstOrNull() ?: return null
          val directionsRoute = currentRoute.directionsRoute ?: return null

          // Retrieve the last leg and its last maneuver location
          directionsRoute.legs()?.takeIf { it.isNotEmpty() }?.last()?.steps()
              ?.takeIf { it.isNotEmpty() }?.last()?.maneuver()?.location()
        }

    @OptIn(ExperimentalUuidApi::class)
    fun NavigationInstructions.toNavigationRoutes(): ArrayList<NavigationRoute> =
        with(this) {
          // A fresh random uuid is set so each conversion is distinct from any earlier response.
          // The Directions models served here read the response JSON alone.
          val currentRoute =
              DirectionsResponse.fromJson(json)
                  .toBuilder()
                  .uuid(Uuid.random().toString())
                  .build()

          // Each route in the response becomes a `NavigationRoute` in response order, all marked
          // as coming from a custom router.
          val routes = currentRoute.routes()
              .map { route ->
                route.toNavigationRoute(RouterOrigin.Custom())
              }
          ArrayList(routes)
        }
  }

  // Builds a re-route request from the primary session; falls back to the last known location
  // when no coordinate is given.
  private suspend fun generateReRouteRequest(
      session: NavigationSession,
      coordinate: Coordinate?,
      routeProgress: RouteProgress,
      location: Location,
  ): RequestReRoute? {
    // Without a uuid no request is built. `filterNotNull` in `getReroutedRoute` drops that
    // combination, and the loop waits for the next emission.
    val uuid = session.route.uuid ?: return null
    val targetCoordinate =
        coordinate
            ?: getLastKnownLocationUseCase().getOrNull()?.let { Coordinate(it.latitude, it.longitude) }
            ?: return null
    // With no leg progress the leg defaults to 0. The request carries the current leg and the one
    // after it: leg 2 sends 2 and 3. The bearing is truncated, so 271.8° becomes 271.
    val legIndex = routeProgress.currentLegProgress?.legIndex ?: 0
    return RequestReRoute(
        Coordinate(location.latitude, location.longitude),
        targetCoordinate,
        location.bearing.toInt(),
        legIndex,
        session.stepIndex,
        legIndex + 1,
        uuid,
        session.route.id,
        session.route.stops.map {
          // Every session stop is sent as `StopType.STOP`, with its id turned into a string.
          NavigationStop(StopType.STOP, it.coordinate, it.isCurrentLocation, it.order, name = it.name, id = it.id.toString())
        },
    )
  }

  internal suspend fun recordInsightsEventRouteArrivedStop(routeProgress: RouteProgress) {
    // Each missing piece (session, route id, leg progress) ends the call silently, and no event is
    // sent.
    val session = getNavigationSessionUseCase(NavigationSessionType.PRIMARY).getOrNull() ?: return
    val routeId = session.route.id ?: return
    val currentLegProgress = routeProgress.currentLegProgress ?: return
    // Finishing leg 0 reports stop index 1, so the index counts the stop the leg ends at.
    val stopIndex = currentLegProgress.legIndex + 1
    val routeTotalStops = session.route.stops.size
    val routeType = session.navigationRouteType
    wellsiteInsights.trackEvent(
        InsightEvents.ROUTE_ARRIVED_STOP,
        mapOf(
            "routeId" to routeId,
            "routeType" to routeType.name,
            "stopIndex" to stopIndex,
            "routeTotalStops" to routeTotalStops,
            "navigationId" to session.navigationSessionId,
        ),
    )
  }

  internal suspend fun recordInsightsEventRouteCompleted() {
    val session = getNavigationSessionUseCase(NavigationSessionType.PRIMARY).getOrNull() ?: return
    val routeId = session.route.id ?: return
    val routeType = session.navigationRouteType
    wellsiteInsights.trackEvent(
        InsightEvents.ROUTE_COMPLETED,
        mapOf(
            "routeId" to routeId,
            "routeType" to routeType.name,
            "navigationId" to session.navigationSessionId,
        ),
    )
  }

  // Get the rerouted route from the endpoint
  internal suspend fun startReRouting(coordinate: Coordinate?) {
    // With no engine instance the call returns and no re-route is attempted.
    val navigation = MapboxNavigationApp.current() ?: return

    // The remote value is read in milliseconds, so 3000 gives a debounce of 3 seconds.
    val debounceDelay =
        remoteConfigProvider
            .readLong(RemoteConfigKey.DELAY_BETWEEN_RE_ROUTE_CALLS_MILLIS)
            .toDuration(DurationUnit.MILLISECONDS)

    val routeProgressFlow = navigation.flowRouteProgress()
    val locationFlow = navigation.flowNewRawLocation()
    val sessionFlow =
        observeNavigationSessionUseCase.observe(NavigationSessionType.PRIMARY).mapNotNull { it.getOrNull() }

    val reroutedRoute =
        getReroutedRoute(routeProgressFlow, locationFlow, sessionFlow, coordinate, debounceDelay)
    // `wasRerouteSuccessful` accepts only responses holding a `Route`, so a null here breaks that
    // rule. `error` then throws and ends this coroutine.
    if (reroutedRoute == null) {
      logger.logError(
          TAG,
          "startReRouting: Rerouted route is null. Only a valid re-routed route should be " +
              "returned from the re-routing loop.")
      error(
          "Rerouted route is null. Only a valid re-routed route should " +
              "be returned from the re-routing loop.")
    }

    handleRerouteResponse(reroutedRoute)
  }

  private suspend fun wasRerouteSuccessful(
      reRouteRequest: RequestReRoute,
      reroutedRoute: ValueHolder<*>,
  ): Boolean {
    // A failed result, or one that is not a `Route`, counts as rejected, and the loop waits for
    // the next request.
    val route = reroutedRoute.getOrNull() as? Route ?: return false

    return when {
      // A route with the request's own uuid is the route already being driven, so it is rejected
      // before any reason is read.
      route.uuid == reRouteRequest.uuid -> false
      route.reRouted -> true
      else -> {
        val reason = route.reason
        // The rejection reason is tracked only here, for routes that have a new uuid and are not
        // flagged as re-routed.
        analytics.trackEvent(
            AnalyticsEvent.RE_ROUTE_REASON,
            mapOf("re_route_reason" to reason.name),
        )

        when (reason) {
          RerouteRejectionReason.WITHIN_RANGE,
          RerouteRejectionReason.UNKNOWN,
          RerouteRejectionReason.NOTHING_TO_REROUTE -> false
          // The maps controller is told re-routing is not allowed. The loop keeps running, though,
          // and new requests can still go out.
          RerouteRejectionReason.NOT_ALLOWED -> {
            wellsiteMapsController.sendAction(OffRouteState(true, true))
            false
          }

          RerouteRejectionReason.REROUTED -> true
        }
      }
    }
  }

  // `combine` emits once all three flows have a value, and again on every later emission from any
  // of them. `debounce` lets a request through only after the inputs are quiet for the delay: with
  // 500 ms, requests built at 0 ms and 200 ms yield only the 200 ms one, at 700 ms. `conflate`
  // keeps just the newest request while a call is in flight. `first` suspends until a response is
  // accepted, then cancels the whole chain.
  @OptIn(FlowPreview::class)
  private suspend fun getReroutedRoute(
      routeProgressFlow: Flow<RouteProgress>,
      locationFlow: Flow<Location>,
      sessionFlow: Flow<NavigationSession>,
      coordinate: Coordinate?,
      debounceDelay: Duration,
  ): Route? {
    // Keeps requesting re-routes until one of the responses is accepted
    val result =
        combine(routeProgressFlow, locationFlow, sessionFlow) { routeProgress, location, session ->
              generateReRouteRequest(session, coordinate, routeProgress, location)
            }
            .filterNotNull()
            .debounce(debounceDelay)
            .conflate()
            .map { request -> request to reRouteNavigationUseCase(request) }
            .first { (request, response) -> wasRerouteSuccessful(request, response) }
    return result.second.getOrNull() as Route?
  }

  // Announces the re-route and stores the re-routed route in the primary navigation session.
  private suspend fun handleRerouteResponse(reroutedRoute: Route) {
    // The order matters. The started event goes out, the wait and the voice message follow, then
    // the session is stored, and the clear event comes last.
    val responseDelay =
        remoteConfigProvider
            .readLong(RemoteConfigKey.DELAY_AFTER_RE_ROUTE_RESPONSE_MILLIS)
            .toDuration(DurationUnit.MILLISECONDS)

    wellsiteMapsController.sendAction(ReRouteStartedEvent)

    delay(responseDelay)

    val initialMessage = context.getString(R.string.re_route_message)
    val instructions =
        VoiceInstructions.builder()
            .announcement(initialMessage)
            .ssmlAnnouncement(initialMessage)
            .build()

    voiceInstructionsPlayer.play(instructions)

    // Throws if the primary session vanished during the loop, and nothing gets stored.
    val currentNavigationSession =
        getNavigationSessionUseCase(NavigationSessionType.PRIMARY).getOrNull()
            ?: error("Session is null. A valid session must be present while re-routing.")
    // The new route keeps the stored route's id, name, description and `canNavigate`. Only the
    // geometry-related fields come from the response.
    val updatedRoute =
        reroutedRoute.copy(
            id = currentNavigationSession.route.id,
            name = currentNavigationSession.route.name,
            description = currentNavigationSession.route.description,
            canNavigate = currentNavigationSession.route.canNavigate,
        )
    // Leg and step restart at 0 because the new route is tracked from its start. The upcoming stop
    // is the route's second stop, or null when it has fewer than two.
    val updatedNavigationSession =
        NavigationSession(
            route = updatedRoute,
            currentLegIndex = 0,
            stepIndex = 0,
            upcomingStop = reroutedRoute.stops.getOrNull(1),
            routeCategory = currentNavigationSession.routeCategory,
            state = NavigationSessionState.NAVIGATING,
            sessionType = NavigationSessionType.PRIMARY,
            navigationSessionId = currentNavigationSession.navigationSessionId,
            navigationRouteType =
                currentNavigationSession.navigationRouteType,
        )

    updateNavigationSessionForReRouteUseCase(updatedNavigationSession)
    // The analytics carry the values from before the re-route. A missing uuid is sent as the text
    // "null".
    analytics.trackEvent(
        AnalyticsEvent.RE_ROUTE_NAVIGATION,
        mapOf(
            "uuid" to (currentNavigationSession.route.uuid ?: "null"),
            "currentLegIndex" to currentNavigationSession.currentLegIndex,
            "stepIndex" to currentNavigationSession.stepIndex,
            "routeCategory" to currentNavigationSession.routeCategory,
            "state" to currentNavigationSession.state,
            "sessionType" to currentNavigationSession.sessionType,
        ),
    )
    wellsiteMapsController.sendAction(ClearRerouteState)
  }

  /**
   * A progress tick that changed what shows: the map shows it, and the session follows the leg and
   * the step the driver is on (a new leg makes its stop the upcoming one).
   */
  internal suspend fun updateTripProgressData(previous: TripProgressData, current: TripProgressData) {
    // The map gets every tick, but the stored indices are written only when they change. Going
    // from leg 1 step 4 to leg 1 step 5 updates only the step.
    wellsiteMapsController.sendAction(OnTripProgressDataUpdate(current))
    if (current.legIndex != previous.legIndex) updateLegIndexForNavigationSessionUseCase(current.legIndex)
    if (current.stepIndex != previous.stepIndex) updateStepIndexForNavigationSessionUseCase(current.stepIndex)
  }

  /**
   * The user picked a stop while off route: the session's leg moves to the one that leads to it.
   */
  suspend fun onOffRouteStopSelected(index: Int) {
    // The stop index is stored as the leg index unchanged.
    updateLegIndexForNavigationSessionUseCase(index)
  }

  fun initialise() {
    // Ensure MapboxNavigation is only set up once
    if (!MapboxNavigationApp.isSetup()) {
      // The engine is set up only once, however often this runs.
      MapboxNavigationApp.setup { NavigationOptions.Builder(context).build() }
    }

    voiceInstructionsPlayer.initialise()
    MapboxNavigationApp.registerObserver(navigationObserver)
    // Ties the engine to the app process lifecycle, which `MapboxNavigationApp` uses to create and
    // destroy its navigation instance.
    MapboxNavigationApp.attach(processLifecycleOwner.get())
    // The engine follows the route whose instructions the maps controller renders.
    if (instructionsJob?.isActive != true) {
      instructionsJob =
          launch {
            flow { wellsiteMapsController.renderingState.collect(NavigationInstructionsCollector(this)) }
                .distinctUntilChanged()
                .collect { updateNavigationRoutes(it) }
          }
    }
  }

  // Initialised to null at construction, before `initialise` can run.
  var instructionsJob: Job? = null

  // Ends the trip once the distance left is within the remote-config arrival threshold.
  fun endNavigationIfWithinDistance(routeProgress: RouteProgress) {
    // The threshold is in metres. With 50, a remaining distance of 42.5 ends the trip and 60 does
    // not.
    val threshold =
        remoteConfigProvider.readLong(RemoteConfigKey.ROUTE_NAVIGATION_REACHED_DISTANCE_THRESHOLD_METERS)
    if (!navigationEnded && routeProgress.distanceRemaining <= threshold) {
      onFinalDestinationArrival()
    }
  }

  // Read on every access, so a changed remote value applies from the next read.
  val isReRoutingEnabled: Boolean
    get() = remoteConfigProvider.readBoolean(RemoteConfigKey.ANDROID_RE_ROUTING_ENABLED)

  // The user is back on the route: any pending destination check ends and the off-route state
  // clears.
  suspend fun resetRoute() {
    // Cancelling breaks the re-route loop at its current suspension point, even with a request
    // still in flight.
    reroutingJob?.cancel()
    reroutingJob = null
    wellsiteMapsController.sendAction(OffRouteState(false, false))
  }

  fun onFinalDestinationArrival() {
    // The flag is set only after the handler returns. If the handler throws, it stays false.
    launch {
      handleFinalDestinationArrival(this@WellsiteNavigationController)
      navigationEnded = true
    }
  }

  fun startNavigationIfEnded() {
    // A start already in progress is not repeated. Only `cancelJobs` clears this guard.
    if (navigationStartJob != null) return

    // Each sanitised session emission tries to start the trip. `startTripSession` ignores it if
    // the engine is already running.
    navigationStartJob =
        observeSanitisedNavigationSessionUseCase()
            .onEach { startTripSession() }
            .launchIn(this)

    sessionObserverJob?.cancel()
    sessionObserverJob = null

    // Only a change from not off-route to off-route starts a re-routing loop. The job is a child
    // of the controller scope, not of this observer.
    sessionObserverJob =
        wellsiteMapsController.state
            .map { it.uiConfig.offRouteConfig.isOffRoute }
            .distinctUntilChanged()
            .onEach { isOffRoute ->
              if (isOffRoute) {
                reroutingJob = launch { startReRouting(null) }
              }
            }
            .catch { logger.logError(TAG, "Off-route observation failed: ${it.message}") }
            .launchIn(this)
  }

  // The permission lint check is suppressed, so location permission has to be granted before this
  // runs.
  @SuppressLint("MissingPermission")
  fun startTripSession() {
    val navigation = MapboxNavigationApp.current()
    if (navigation == null) {
      val message = "MapboxNavigation is not available. Cannot start trip session."
      logger.logError(TAG, message)
      return
    }
    // Only a stopped session is started, so repeated calls while navigating do nothing. The stored
    // state update is launched and not awaited.
    if (navigation.getTripSessionState() == TripSessionState.STOPPED) {
      navigation.startTripSession()
      tripSessionStarted.set(true)
      launch { updateNavigationSessionStateUseCase(NavigationSessionState.NAVIGATING) }
    }
  }
}

/**
 * Tag used for every log line from this controller.
 */
private const val TAG = "WellsiteNavigationController"
