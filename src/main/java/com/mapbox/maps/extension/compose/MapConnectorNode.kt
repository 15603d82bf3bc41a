/*
 * Connects a compose map node to the Navigation SDK by registering one MapboxNavigationObserver
 * with MapboxNavigationApp while the node is in the tree. Each time a MapboxNavigation instance
 * attaches, that observer registers five forwarders for routes, location, route progress, voice
 * instructions and session state, sets the arrival controller and turns off SDK rerouting. Each
 * forwarder reads the navigationCallbacks property when an event arrives, so reassigning it
 * redirects later events without registering again. On detach, the same five forwarder instances
 * are unregistered.
 */
package com.mapbox.maps.extension.compose

import android.location.Location
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.compose.internal.MapNode
import com.mapbox.maps.extension.compose.internal.getMapboxMap
import com.mapbox.navigation.core.arrival.ArrivalController
import com.mapbox.navigation.core.MapboxNavigation
import com.mapbox.navigation.core.directions.session.RoutesObserver
import com.mapbox.navigation.core.lifecycle.MapboxNavigationApp
import com.mapbox.navigation.core.lifecycle.MapboxNavigationObserver
import com.mapbox.navigation.core.trip.session.LocationMatcherResult
import com.mapbox.navigation.core.trip.session.LocationObserver
import com.mapbox.navigation.core.trip.session.NavigationSessionStateObserver
import com.mapbox.navigation.core.trip.session.RouteProgressObserver
import com.mapbox.navigation.core.trip.session.VoiceInstructionsObserver

/**
 * A [MapConnectorNode] represents a node in the compose hierarchy combining the map view itself.
 * [MapConnectorNode] also acts as an observer, forwarding Navigation SDK [MapboxNavigation] events
 * to the current [navigationCallbacks].
 *
 * @param map instance of the [MapView]
 * @param navigationCallbacks interface with callbacks forwarding the Navigation SDK events
 * @param arrivalController arrival controller set on [MapboxNavigation] when it gets attached
 */
class MapConnectorNode(
  val map: MapView,
  var navigationCallbacks: NavigationCallbacks,
  var arrivalController: ArrivalController
) : MapNode() {
  /**
   * Built once at construction so that the same instance is passed to both registerObserver and
   * unregisterObserver.
   */
  private val navigationObserver = createMapboxNavigationObserver()
  private val mapboxMap = map.getMapboxMap()

  private fun createMapboxNavigationObserver(): MapboxNavigationObserver {
    // Every forwarder is created once here and captured by the returned object, so onDetached
    // unregisters exactly the instances that onAttached registered.
    val routesObserver = RoutesObserver {
      navigationCallbacks.routesObserver(it)
    }
    val locationObserver = locationObserver()
    val routeProgressObserver = routeProgressObserver()
    val voiceObserver = voiceInstructionsObserver()
    val sessionStateObserver = navigationSessionStateObserver()
    return object : MapboxNavigationObserver {
      override fun onAttached(mapboxNavigation: MapboxNavigation) {
        mapboxNavigation.registerRoutesObserver(routesObserver)
        mapboxNavigation.registerLocationObserver(locationObserver)
        mapboxNavigation.registerRouteProgressObserver(routeProgressObserver)
        mapboxNavigation.registerVoiceInstructionsObserver(voiceObserver)
        mapboxNavigation.registerNavigationSessionStateObserver(sessionStateObserver)

        // The arrivalController property is read only at attach time, so a later reassignment
        // reaches MapboxNavigation only on the next attach.
        mapboxNavigation.setArrivalController(arrivalController)
        // Disables automatic rerouting on SDK level.
        mapboxNavigation.setRerouteEnabled(false)
      }

      // Only the five observers are undone here; the arrival controller and reroute setting from
      // onAttached are left as they are.
      override fun onDetached(mapboxNavigation: MapboxNavigation) {
        mapboxNavigation.unregisterRoutesObserver(routesObserver)
        mapboxNavigation.unregisterLocationObserver(locationObserver)
        mapboxNavigation.unregisterRouteProgressObserver(routeProgressObserver)
        mapboxNavigation.unregisterVoiceInstructionsObserver(voiceObserver)
        mapboxNavigation.unregisterNavigationSessionStateObserver(sessionStateObserver)
      }
    }
  }

  private fun locationObserver(): LocationObserver {
    return object : LocationObserver {
      override fun onNewLocationMatcherResult(locationMatcherResult: LocationMatcherResult) {
        // The callbacks' locationObserver is looked up on every event rather than stored, so a
        // replaced navigationCallbacks receives the next location.
        navigationCallbacks.locationObserver.onNewLocationMatcherResult(locationMatcherResult)
      }

      override fun onNewRawLocation(rawLocation: Location) {
        navigationCallbacks.locationObserver.onNewRawLocation(rawLocation)
      }
    }
  }

  private fun navigationSessionStateObserver(): NavigationSessionStateObserver {
    return NavigationSessionStateObserver {
      navigationCallbacks.navigationSessionStateObserver(it)
    }
  }

  private fun routeProgressObserver(): RouteProgressObserver {
    return RouteProgressObserver {
      navigationCallbacks.routeProgressObserver(it)
    }
  }

  private fun voiceInstructionsObserver(): VoiceInstructionsObserver {
    return VoiceInstructionsObserver {
      navigationCallbacks.voiceInstructionsObserver(it)
    }
  }

  /**
   * Registration starts when the node joins a parent; from then on, attach and detach of
   * MapboxNavigation drive the forwarders.
   */
  override fun onAttached(parent: MapNode) {
    MapboxNavigationApp.registerObserver(navigationObserver)
  }

  /**
   * Clearing and removal both unregister the same observer instance, so either path ends event
   * forwarding.
   */
  override fun onClear() {
    MapboxNavigationApp.unregisterObserver(navigationObserver)
  }

  override fun onRemoved(parent: MapNode) {
    MapboxNavigationApp.unregisterObserver(navigationObserver)
  }

  companion object {
    private const val TAG = "MapConnectorNode"
  }
}
