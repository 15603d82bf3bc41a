// Stand-in for the Mapbox Navigation SDK's MapboxNavigation, because no registry serves the Mapbox Navigation SDK: keeps the routes it is given, the trip session state and the registered observers. While a trip session runs it follows the device's GPS fixes (the Android LocationManager) along the primary route's legs: each fix is reported as a raw and matched location, then as progress along the current leg (distance and time left, step), with the step's voice and banner instructions when a step begins; a fix more than 50 m from the leg is off route, and one within 20 m of the leg's end is a waypoint arrival (the next leg starts) or, on the last leg, the final destination.
package com.mapbox.navigation.core

import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.RouteLeg
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import com.mapbox.navigation.base.options.NavigationOptions
import com.mapbox.navigation.base.trip.model.RouteLegProgress
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.base.trip.model.RouteStepProgress
import com.mapbox.navigation.core.trip.session.LocationMatcherResult
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import com.mapbox.turf.TurfMisc
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.core.arrival.ArrivalObserver
import com.mapbox.navigation.core.trip.session.BannerInstructionsObserver
import com.mapbox.navigation.core.trip.session.LocationObserver
import com.mapbox.navigation.core.trip.session.NavigationSessionState
import com.mapbox.navigation.core.trip.session.NavigationSessionStateObserver
import com.mapbox.navigation.core.trip.session.OffRouteObserver
import com.mapbox.navigation.core.trip.session.RouteProgressObserver
import com.mapbox.navigation.core.trip.session.TripSessionState
import com.mapbox.navigation.core.trip.session.TripSessionStateObserver
import com.mapbox.navigation.core.trip.session.VoiceInstructionsObserver
import java.util.concurrent.CopyOnWriteArraySet

class MapboxNavigation internal constructor(val navigationOptions: NavigationOptions) {
    @Volatile
    private var routes: List<NavigationRoute> = emptyList()

    @Volatile
    private var tripSessionState = TripSessionState.STOPPED

    @Volatile
    private var navigationSessionState: NavigationSessionState = NavigationSessionState.Idle

    internal val routeProgressObservers = CopyOnWriteArraySet<RouteProgressObserver>()
    internal val locationObservers = CopyOnWriteArraySet<LocationObserver>()
    internal val arrivalObservers = CopyOnWriteArraySet<ArrivalObserver>()
    internal val offRouteObservers = CopyOnWriteArraySet<OffRouteObserver>()
    internal val voiceInstructionsObservers = CopyOnWriteArraySet<VoiceInstructionsObserver>()
    internal val bannerInstructionsObservers = CopyOnWriteArraySet<BannerInstructionsObserver>()
    private val tripSessionStateObservers = CopyOnWriteArraySet<TripSessionStateObserver>()
    private val navigationSessionStateObservers = CopyOnWriteArraySet<NavigationSessionStateObserver>()

    /** An empty list clears the routes. A new route is followed from its first leg, on route. */
    fun setNavigationRoutes(routes: List<NavigationRoute>) {
        this.routes = routes.toList()
        lastProgress = null
        legIndex = 0
        stepIndex = -1
        offRoute = false
        updateNavigationSessionState()
    }

    fun getNavigationRoutes(): List<NavigationRoute> = routes

    fun getTripSessionState(): TripSessionState = tripSessionState

    private val locationManager = navigationOptions.applicationContext.getSystemService(LocationManager::class.java)
    private val gpsListener = LocationListener { onLocation(it) }

    @Volatile
    private var legIndex = 0

    @Volatile
    private var stepIndex = -1

    @Volatile
    private var offRoute = false

    /** Fixes are followed from the device's GPS provider, on the main thread, until the session stops. */
    @SuppressLint("MissingPermission")
    fun startTripSession() {
        if (tripSessionState == TripSessionState.STOPPED) {
            locationManager?.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, gpsListener, Looper.getMainLooper())
        }
        setTripSessionState(TripSessionState.STARTED)
    }

    fun stopTripSession() {
        locationManager?.removeUpdates(gpsListener)
        setTripSessionState(TripSessionState.STOPPED)
    }

    private fun onLocation(location: Location) {
        locationObservers.forEach {
            it.onNewRawLocation(location)
            it.onNewLocationMatcherResult(LocationMatcherResult(location))
        }
        val route = routes.firstOrNull()?.directionsRoute ?: return
        val legs = route.legs().orEmpty()
        val leg = legs.getOrNull(legIndex) ?: return
        val line = leg.steps().orEmpty().flatMap { step -> step.geometry()?.let { PolylineUtils.decode(it, 6) }.orEmpty() }
        if (line.size < 2) return
        val nearest = TurfMisc.nearestPointOnLine(Point.fromLngLat(location.longitude, location.latitude), line, TurfConstants.UNIT_METERS)
        val isOffRoute = nearest.getNumberProperty("dist").toDouble() > OFF_ROUTE_METERS
        if (isOffRoute != offRoute) {
            offRoute = isOffRoute
            offRouteObservers.forEach { it.onOffRouteStateChanged(isOffRoute) }
        }
        if (isOffRoute) return
        // How far along the leg the fix is: the segments before the nearest one, then the part of that one.
        val index = nearest.getNumberProperty("index").toInt()
        val along = TurfMeasurement.length(line.take(index + 1), TurfConstants.UNIT_METERS) +
            TurfMeasurement.distance(line[index], nearest.geometry() as Point, TurfConstants.UNIT_METERS)
        val legRemaining = (TurfMeasurement.length(line, TurfConstants.UNIT_METERS) - along).coerceAtLeast(0.0)
        announceStep(leg, along)
        val progress = progressOf(route, legs, leg, legRemaining)
        lastProgress = progress
        routeProgressObservers.forEach { it.onRouteProgressChanged(progress) }
        if (legRemaining > ARRIVAL_METERS) return
        legIndex++
        stepIndex = -1
        if (legIndex > legs.lastIndex) {
            arrivalObservers.forEach { it.onFinalDestinationArrival(progress) }
        } else {
            arrivalObservers.forEach { it.onWaypointArrival(progress) }
            val next = legs[legIndex]
            val nextLeg = RouteLegProgress(legIndex, next.distance() ?: 0.0, next.duration() ?: 0.0, RouteStepProgress(0))
            arrivalObservers.forEach { it.onNextRouteLegStart(nextLeg) }
        }
    }

    /** The step the fix is on (by distance along the leg): when a new one begins, its instructions are given. */
    private fun announceStep(leg: RouteLeg, along: Double) {
        val steps = leg.steps().orEmpty()
        var start = 0.0
        var current = steps.lastIndex
        for ((i, step) in steps.withIndex()) {
            if (along < start + step.distance()) { current = i; break }
            start += step.distance()
        }
        if (current == stepIndex || current < 0) return
        stepIndex = current
        steps[current].voiceInstructions()?.firstOrNull()?.let { v -> voiceInstructionsObservers.forEach { it.onNewVoiceInstructions(v) } }
        steps[current].bannerInstructions()?.firstOrNull()?.let { b -> bannerInstructionsObservers.forEach { it.onNewBannerInstructions(b) } }
    }

    private fun progressOf(route: DirectionsRoute, legs: List<RouteLeg>, leg: RouteLeg, legRemaining: Double): RouteProgress {
        val legDistance = leg.distance() ?: 0.0
        val legDurationLeft = if (legDistance > 0) (leg.duration() ?: 0.0) * legRemaining / legDistance else 0.0
        val later = legs.drop(legIndex + 1)
        val remaining = legRemaining + later.sumOf { it.distance() ?: 0.0 }
        val total = route.distance() ?: 0.0
        return RouteProgress(
            route,
            RouteLegProgress(legIndex, legRemaining, legDurationLeft, RouteStepProgress(stepIndex.coerceAtLeast(0))),
            remaining,
            legDurationLeft + later.sumOf { it.duration() ?: 0.0 },
            if (total > 0) (1 - remaining / total).toFloat().coerceIn(0f, 1f) else 0f,
        )
    }

    private fun setTripSessionState(state: TripSessionState) {
        if (tripSessionState == state) return
        tripSessionState = state
        tripSessionStateObservers.forEach { it.onSessionStateChanged(state) }
        updateNavigationSessionState()
    }

    private fun updateNavigationSessionState() {
        val state = when {
            tripSessionState == TripSessionState.STOPPED -> NavigationSessionState.Idle
            routes.isEmpty() -> NavigationSessionState.FreeDrive
            else -> NavigationSessionState.ActiveGuidance
        }
        if (state == navigationSessionState) return
        navigationSessionState = state
        navigationSessionStateObservers.forEach { it.onNavigationSessionStateChanged(state) }
    }

    /** The last progress on the route (kept while off route): a new observer is told it at once. */
    @Volatile
    private var lastProgress: RouteProgress? = null

    fun registerRouteProgressObserver(observer: RouteProgressObserver) {
        routeProgressObservers.add(observer)
        lastProgress?.let(observer::onRouteProgressChanged)
    }

    fun unregisterRouteProgressObserver(observer: RouteProgressObserver) {
        routeProgressObservers.remove(observer)
    }

    fun registerLocationObserver(observer: LocationObserver) {
        locationObservers.add(observer)
    }

    fun unregisterLocationObserver(observer: LocationObserver) {
        locationObservers.remove(observer)
    }

    fun registerArrivalObserver(observer: ArrivalObserver) {
        arrivalObservers.add(observer)
    }

    fun unregisterArrivalObserver(observer: ArrivalObserver) {
        arrivalObservers.remove(observer)
    }

    fun registerOffRouteObserver(observer: OffRouteObserver) {
        offRouteObservers.add(observer)
    }

    fun unregisterOffRouteObserver(observer: OffRouteObserver) {
        offRouteObservers.remove(observer)
    }

    fun registerVoiceInstructionsObserver(observer: VoiceInstructionsObserver) {
        voiceInstructionsObservers.add(observer)
    }

    fun unregisterVoiceInstructionsObserver(observer: VoiceInstructionsObserver) {
        voiceInstructionsObservers.remove(observer)
    }

    fun registerBannerInstructionsObserver(observer: BannerInstructionsObserver) {
        bannerInstructionsObservers.add(observer)
    }

    fun unregisterBannerInstructionsObserver(observer: BannerInstructionsObserver) {
        bannerInstructionsObservers.remove(observer)
    }

    /** Like the SDK, a new observer is told the current state at once. */
    fun registerTripSessionStateObserver(observer: TripSessionStateObserver) {
        if (tripSessionStateObservers.add(observer)) observer.onSessionStateChanged(tripSessionState)
    }

    fun unregisterTripSessionStateObserver(observer: TripSessionStateObserver) {
        tripSessionStateObservers.remove(observer)
    }

    /** Like the SDK, a new observer is told the current state at once. */
    fun registerNavigationSessionStateObserver(observer: NavigationSessionStateObserver) {
        if (navigationSessionStateObservers.add(observer)) observer.onNavigationSessionStateChanged(navigationSessionState)
    }

    fun unregisterNavigationSessionStateObserver(observer: NavigationSessionStateObserver) {
        navigationSessionStateObservers.remove(observer)
    }
}

private const val OFF_ROUTE_METERS = 50.0
private const val ARRIVAL_METERS = 20.0
