package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.mapbox.geojson.Point
import com.mapbox.navigation.core.internal.extensions.flowNewRawLocation
import com.mapbox.navigation.core.internal.extensions.flowRouteProgress
import com.mapbox.navigation.core.lifecycle.MapboxNavigationApp
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import com.alsatra.wellsitenavigatorusa.domain_model.location.LocationPriority
import com.alsatra.wellsitenavigatorusa.domain_model.navigation_session.NavigationSessionType
import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvent
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.launch

/**
 * Reacts to a change of the off-route flag.
 *
 *  - When [isOffRoute] is `true` we (a) start watching for the user getting
 *    back on route, (b) wait the configured
 *    `WAITING_TIME_TO_START_RE_ROUTING_MILLIS` before switching to the
 *    off-route state, (c) announce and re-route via
 *    [WellsiteNavigationController.startReRouting] when re-routing is enabled,
 *    and (d) restart the check for reaching the destination while off route.
 *  - When [isOffRoute] is `false` we clear the off-route UI state and
 *    cancel that pending check.
 */
internal suspend fun CoroutineScope.handleOffRouteChange(
    isOffRoute: Boolean,
    controller: WellsiteNavigationController,
) {
    // The back-on-route watcher runs alongside this function, so it is already running during the
    // delay below.
    if (isOffRoute) {
        // watch for the user getting back on route
        launch { restartRouteDetection(controller) }
        // wait before switching to the off-route state
        delay(controller.remoteConfigProvider.readLong(RemoteConfigKey.WAITING_TIME_TO_START_RE_ROUTING_MILLIS))

        controller.wellsiteMapsController.sendAction(OffRouteState(true, false))
        val lastLocationObs = controller.getLastKnownLocationUseCase().getOrNull()
        // Uses a high-accuracy current location only when there is no last known location. Both
        // can be null, and then analytics records "unknown".
        val lastLocation = lastLocationObs ?: controller.getCurrentLocationUseCase(LocationPriority.HIGH_ACCURACY).getOrNull()
        val offRouteLocation = lastLocation?.let {
            Coordinate(it.latitude, it.longitude)
        }
        controller.analytics.trackEvent(
            AnalyticsEvent.USER_OFF_ROUTE,
            mapOf("location" to (offRouteLocation?.run { "$lat,$lon" } ?: "unknown"))
        )
        if (controller.isReRoutingEnabled) {
            launch { announceOffRoute(controller, offRouteLocation) }
        }
        // Cancels any earlier check before launching a new one, so only one destination check is
        // kept at a time.
        controller.reroutingJob?.cancel()
        controller.reroutingJob = null
        // Launched on the controller rather than this scope, so it keeps running after this call
        // returns. Only the false branch or a later off-route change cancels it.
        controller.reroutingJob = controller.launch {
            checkIfReachedDestinationWhileOffRoute(controller)
        }
    } else {
        // Resets both off-route flags and stops the destination check started while off route.
        controller.wellsiteMapsController.sendAction(OffRouteState(false, false))
        controller.analytics.trackEvent(AnalyticsEvent.USER_BACK_ON_ROUTE)
        controller.reroutingJob?.cancel()
        controller.reroutingJob = null
    }
}

private suspend fun restartRouteDetection(
    controller: WellsiteNavigationController,
) {
    val navigationRouteSource = controller.navigationRouteSource

    // check if custom on route detection is enabled
    if (!navigationRouteSource.remoteConfigReader.getBoolean(RemoteConfigKey.ANDROID_CUSTOM_ON_ROUTE_DETECTION_ENABLED, defaultValue = true)) {
        return
    }

    // With no current Mapbox navigation instance, no back-on-route detection runs.
    val mapboxNavigationApp = MapboxNavigationApp.current() ?: return
    val routeProgressFlow = mapboxNavigationApp.flowRouteProgress()
    val locationFlow = mapboxNavigationApp.flowNewRawLocation()
    val session = navigationRouteSource.sessionRepository.observe(NavigationSessionType.PRIMARY)
        .mapNotNull { it.getOrNull() }

    // combine emits only after each source has emitted at least once. Null session states are
    // dropped first.
    combine(
        routeProgressFlow,
        locationFlow,
        session.filterNotNull()
    ) { routeProgressObject, location, navigationSessionState ->
        PointToLineDistanceOnRouteDetector.detectBackOnRoute(
            session = navigationSessionState,
            location = location,
            progress = routeProgressObject
        )
    }.filterNotNull()
        .timeout(3.seconds)
        .conflate()
        .collect(BackOnRouteCollector(
            matcher = RouteMatcher(
                navigationRouteSource.remoteConfigReader.getDouble(RemoteConfigKey.ANDROID_ON_ROUTE_DETECTION_BUFFER_METERS, 0.0)
            ),
            onBackOnRoute = { controller.resetRoute() }
        ))
}

private suspend fun announceOffRoute(
    controller: WellsiteNavigationController,
    offRouteLocation: Coordinate?,
) {
    val announcement = controller.context.getString(R.string.user_is_required_to_go_back_to_route)
    val voiceInstructions = VoiceInstructions.builder()
        .announcement(announcement)
        .ssmlAnnouncement(announcement)
        .build()

    // The spoken prompt is issued before re-routing starts.
    controller.voiceInstructionsPlayer.speak(voiceInstructions)
    controller.startReRouting(offRouteLocation)
}

/**
 * While off route, watches the raw location and ends the trip once it is within the remote-config
 * arrival distance of the final destination.
 */
private suspend fun checkIfReachedDestinationWhileOffRoute(controller: WellsiteNavigationController) {
    val navigation = MapboxNavigationApp.current() ?: return
    navigation.flowNewRawLocation().collect { location ->
        val destination = WellsiteNavigationController.getNextManeuverLocation() ?: return@collect
        val distance = TurfMeasurement.distance(
            Point.fromLngLat(location.longitude, location.latitude),
            destination,
            TurfConstants.UNIT_METERS,
        )
        val threshold =
            controller.remoteConfigProvider.readLong(RemoteConfigKey.ROUTE_NAVIGATION_REACHED_DISTANCE_THRESHOLD_METERS)
        if (distance <= threshold) controller.onFinalDestinationArrival()
    }
}

/** Runs [handleOffRouteChange] in the controller's scope; the off-route observer keeps the job. */
fun launchOffRouteChange(controller: WellsiteNavigationController, isOffRoute: Boolean): Job =
    controller.launch { handleOffRouteChange(isOffRoute, controller) }
