/*
 * Ties the owning controller's observers to a MapboxNavigation instance: onAttached registers five
 * of them (voice instructions, route progress, arrival, trip session state, off-route) and
 * onDetached unregisters the same five.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.mapbox.navigation.core.MapboxNavigation
import com.mapbox.navigation.core.lifecycle.MapboxNavigationObserver

class NavigationObserverBinding(
    val owner: WellsiteNavigationController,
) : MapboxNavigationObserver {

    override fun onAttached(mapboxNavigation: MapboxNavigation) {
        mapboxNavigation.registerVoiceInstructionsObserver(owner.routeProgressObserver)
        mapboxNavigation.registerRouteProgressObserver(owner.rerouteCallbackHandler)
        mapboxNavigation.registerArrivalObserver(owner.arrivalObserver)
        mapboxNavigation.registerTripSessionStateObserver(owner.routeSessionListener)
        mapboxNavigation.registerOffRouteObserver(owner.legProgressObserver)
    }

    /**
     * Reads the same owner properties as onAttached so each unregister call receives the very
     * instance that was registered, and none keeps getting callbacks after detach.
     */
    override fun onDetached(mapboxNavigation: MapboxNavigation) {
        mapboxNavigation.unregisterVoiceInstructionsObserver(owner.routeProgressObserver)
        mapboxNavigation.unregisterRouteProgressObserver(owner.rerouteCallbackHandler)
        mapboxNavigation.unregisterArrivalObserver(owner.arrivalObserver)
        mapboxNavigation.unregisterTripSessionStateObserver(owner.routeSessionListener)
        mapboxNavigation.unregisterOffRouteObserver(owner.legProgressObserver)
    }
}
