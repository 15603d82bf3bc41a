// Stand-in for the Mapbox Navigation SDK's MapboxNavigation, because no registry serves the Mapbox Navigation SDK: keeps the routes it is given, the trip session state and the registered observers; it has no location engine, so it reports no location, progress, instructions or arrival of its own.
package com.mapbox.navigation.core

import com.mapbox.navigation.base.options.NavigationOptions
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

    /** An empty list clears the routes. */
    fun setNavigationRoutes(routes: List<NavigationRoute>) {
        this.routes = routes.toList()
        updateNavigationSessionState()
    }

    fun getNavigationRoutes(): List<NavigationRoute> = routes

    fun getTripSessionState(): TripSessionState = tripSessionState

    fun startTripSession() = setTripSessionState(TripSessionState.STARTED)

    fun stopTripSession() = setTripSessionState(TripSessionState.STOPPED)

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

    fun registerRouteProgressObserver(observer: RouteProgressObserver) {
        routeProgressObservers.add(observer)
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
