/*
 * Keeps a map's navigation camera and its viewport data source in step with location, route
 * progress and route updates, for use as a node in a Compose map tree. Each input is handed to the
 * data source, and evaluate() then recomputes the viewport from it. Mode changes go to the camera
 * only when its current state differs. Zoom, pitch and orientation-based padding set here tune the
 * following and overview frames. Observers are registered when the node is attached, and removed,
 * with route data cleared, on clear or removal.
 */
package com.mapbox.maps.extension.compose.wsn.composables

import android.content.res.Configuration
import android.location.Location
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.compose.internal.MapNode
import com.mapbox.maps.extension.compose.internal.getMapboxMap
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.core.directions.session.RoutesUpdatedResult
import com.mapbox.navigation.ui.maps.camera.NavigationCamera
import com.mapbox.navigation.ui.maps.camera.data.MapboxNavigationViewportDataSource
import com.mapbox.navigation.ui.maps.camera.data.ViewportData
import com.mapbox.navigation.ui.maps.camera.state.NavigationCameraState

internal class NavigationCameraNode(
  mapView: MapView,
  var cameraStateChangedObserver: (state: NavigationCameraState) -> Unit,
  var viewportDataUpdatedObserver: (viewportData: ViewportData) -> Unit,
) : MapNode() {

  /**
   * The camera is built on this same data source, so the overrides and padding set below shape the
   * frames it moves to.
   */
  private val viewportDataSource = MapboxNavigationViewportDataSource(mapView.getMapboxMap())
  private val navigationCamera = NavigationCamera(
    mapView.getMapboxMap(),
    mapView.camera,
    viewportDataSource,
  )
  // Registered once; they call whichever callbacks the node holds now, so an update reaches them.
  private val cameraStateForwarder: (NavigationCameraState) -> Unit = { cameraStateChangedObserver(it) }
  private val viewportDataForwarder: (ViewportData) -> Unit = { viewportDataUpdatedObserver(it) }

  fun follow() {
    // The state check means repeated calls, such as those from recomposition, send no new request
    // while the camera is already following.
    if (navigationCamera.state != NavigationCameraState.FOLLOWING) {
      navigationCamera.requestNavigationCameraToFollowing()
    }
  }

  fun idle() {
    if (navigationCamera.state != NavigationCameraState.IDLE) {
      navigationCamera.requestNavigationCameraToIdle()
    }
  }

  /**
   * Each input method ends with evaluate() so the fresh data is used to compute the viewport and
   * reach the update observer.
   */
  fun notifyLocationChanged(location: Location) {
    viewportDataSource.onLocationChanged(location)
    viewportDataSource.evaluate()
  }

  fun notifyRouteProgress(routeProgress: RouteProgress) {
    // An IndexOutOfBoundsException from either call is swallowed, so that progress update is
    // dropped and the next one is processed normally.
    try {
      viewportDataSource.onRouteProgressChanged(routeProgress)
      viewportDataSource.evaluate()
    } catch (exception: IndexOutOfBoundsException) {
      // Intentionally ignored
    }
  }

  fun notifyRoutesChanged(routes: RoutesUpdatedResult) {
    // Only the first route in the list frames the camera; an empty list clears route data instead,
    // so no stale route stays in the viewport.
    if (routes.navigationRoutes.isNotEmpty()) {
      viewportDataSource.onRouteChanged(routes.navigationRoutes.first())
    } else {
      viewportDataSource.clearRouteData()
    }
    viewportDataSource.evaluate()
  }

  override fun onAttached(parent: MapNode) {
    navigationCamera.registerNavigationCameraStateChangeObserver(cameraStateForwarder)
    viewportDataSource.registerUpdateObserver(viewportDataForwarder)
  }

  /**
   * Clear and removal run the same teardown, so the forwarders are unregistered whichever path
   * ends the node.
   */
  override fun onClear() {
    navigationCamera.unregisterNavigationCameraStateChangeObserver(cameraStateForwarder)
    viewportDataSource.unregisterUpdateObserver(viewportDataForwarder)
    viewportDataSource.clearRouteData()
  }

  override fun onRemoved(parent: MapNode) {
    navigationCamera.unregisterNavigationCameraStateChangeObserver(cameraStateForwarder)
    viewportDataSource.unregisterUpdateObserver(viewportDataForwarder)
    viewportDataSource.clearRouteData()
  }

  fun overview() {
    if (navigationCamera.state != NavigationCameraState.OVERVIEW) {
      navigationCamera.requestNavigationCameraToOverview()
    }
  }

  /**
   * The state's zoom and pitch replace the following-mode values, and evaluate() applies them
   * right away.
   */
  fun updateFollowingProperties(cameraState: NavigationViewportCameraState) {
    viewportDataSource.followingZoomPropertyOverride(cameraState.zoom)
    viewportDataSource.followingPitchPropertyOverride(cameraState.pitch)
    viewportDataSource.evaluate()
  }

  fun updateOverviewProperties(cameraState: NavigationViewportCameraState) {
    viewportDataSource.overviewZoomPropertyOverride(cameraState.zoom)
    viewportDataSource.overviewPitchPropertyOverride(cameraState.pitch)
    viewportDataSource.evaluate()
  }

  fun updateViewportFollowingPadding(
    state: NavigationViewportCameraState,
    orientation: Int,
    density: Float,
  ) {
    // Only ORIENTATION_LANDSCAPE picks the landscape padding; portrait and any other value, such
    // as undefined, fall back to the portrait padding.
    viewportDataSource.setFollowingPadding(
      if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
        state.landscapePadding.withDensity(density)
      } else {
        state.portraitPadding.withDensity(density)
      },
    )
  }

  fun updateViewportOverviewPadding(
    state: NavigationViewportCameraState,
    orientation: Int,
    density: Float,
  ) {
    viewportDataSource.setOverviewPadding(
      if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
        state.landscapePadding.withDensity(density)
      } else {
        state.portraitPadding.withDensity(density)
      },
    )
  }
}
