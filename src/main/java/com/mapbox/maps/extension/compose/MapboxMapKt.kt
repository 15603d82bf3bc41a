package com.mapbox.maps.extension.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.viewinterop.AndroidView
import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.extension.compose.internal.MapApplier
import com.mapbox.maps.extension.compose.internal.MapPreviewPlaceHolder
import com.mapbox.maps.extension.compose.internal.MapViewLifecycle
import com.mapbox.maps.extension.compose.internal.MapboxMapComposeNode
import com.mapbox.maps.extension.compose.ornaments.attribution.MapAttributionScope
import com.mapbox.maps.extension.compose.ornaments.compass.MapCompassScope
import com.mapbox.maps.extension.compose.ornaments.logo.MapLogoScope
import com.mapbox.maps.extension.compose.wsn.callbacks.OnDoubleClickListener
import com.mapbox.maps.plugin.animation.CameraAnimatorChangeListener
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.OnMapLongClickListener
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.core.arrival.ArrivalController
import com.mapbox.navigation.core.arrival.AutoArrivalController
import com.mapbox.navigation.core.directions.session.RoutesUpdatedResult
import com.mapbox.navigation.core.trip.session.LocationObserver
import com.mapbox.navigation.core.trip.session.NavigationSessionState
import kotlinx.coroutines.awaitCancellation

/**
 * MapboxMap composable.
 *
 * @param modifier the Modifier to be applied to this layout node
 * @param options this is the initializing object that represents a MapView.
 * @param compass the compass ornament shown on top of the map.
 * @param logo the logo ornament shown on top of the map.
 * @param attribution the attribution ornament shown on top of the map.
 * @param mapViewportState a state to allow access to the MapboxMap camera and viewport.
 * @param mapState state that hoist the composable's internal state to the caller.
 * @param onMapClickListener an interface for listening map click events.
 * @param onMapLongClickListener an interface for listening map long click events.
 * @param onMoveListener an interface for listening map move events.
 * @param zoomChangeListener called when the camera zoom changes.
 * @param doubleClickListener an interface for listening map double click events.
 * @param centerChangeListener called when the camera center changes.
 * @param onMapReady called with the [MapView] whenever the map view is updated.
 * @param onRoutesUpdated called when the navigation routes are updated.
 * @param locationObserver observer for location updates from the navigation sdk.
 * @param onRouteProgress called on route progress updates.
 * @param onVoiceInstructions called on voice instruction updates.
 * @param onSessionState called when the navigation session state changes.
 * @param arrivalController controller deciding how arrival at waypoints is handled.
 * @param content the content of [MapboxMap].
 */
@Composable
@UiComposable
public fun MapboxMap(
  modifier: Modifier = Modifier,
  options: ComposeMapInitOptions = LocalContext.current.let { context -> remember { ComposeMapInitOptions(context) } },
  compass: @Composable MapCompassScope.() -> Unit = { Compass() },
  logo: @Composable MapLogoScope.() -> Unit = { Logo() },
  attribution: @Composable MapAttributionScope.() -> Unit = { Attribution() },
  mapViewportState : MapViewportState,
  mapState: MapState = rememberMapState(),
  onMapClickListener: OnMapClickListener? = null,
  onMapLongClickListener: OnMapLongClickListener? = null,
  onMoveListener: OnMoveListener? = null,
  zoomChangeListener: ((Double) -> Unit)? = null,
  doubleClickListener: OnDoubleClickListener? = null,
  centerChangeListener: ((Point) -> Unit)? = null,
  onMapReady: MapView.() -> Unit = {},
  onRoutesUpdated: (RoutesUpdatedResult) -> Unit = {},
  locationObserver: LocationObserver = DefaultLocationObserver,
  onRouteProgress: (RouteProgress) -> Unit = {},
  onVoiceInstructions: (VoiceInstructions) -> Unit = {},
  onSessionState: (NavigationSessionState) -> Unit = {},
  arrivalController: ArrivalController = AutoArrivalController(),
  content: (@Composable MapboxMapScope.() -> Unit)? = null,
){
  // Previews cannot render a real map
  if (LocalInspectionMode.current) {
    // Returns before any MapView is created, so previews need no map resources.
    MapPreviewPlaceHolder(modifier)
    return
  }
  // Changing options drops everything inside this key, builds a new MapView and disposes the old
  // child composition, since MapView cannot be re-initialised in place.
  key(options) {
    val context = LocalContext.current
    // Remembered so recomposition keeps the same MapView; only a new options key creates another
    // one.
    val mapView  = remember { MapView(context, options.getMapInitOptions(context)) }
    // managing map view lifecycle
    com.mapbox.maps.extension.compose.internal.MapViewLifecycle(mapView)

    Box(
      modifier = modifier,
    ){
        // Display map
        AndroidView(
            factory = { mapView },
            modifier = Modifier.fillMaxSize(),
            update = {
              onMapReady(it)
            },
          )
        // Ornaments are composed in the Box scope, so they are laid out over the map view.
        MapCompassScope(mapView, this).compass()
        MapLogoScope(this).logo()
        MapAttributionScope(mapView, this).attribution()
    }

    // Binding a different viewport state restarts only this binding, leaving the MapView
    // untouched.
    key(mapViewportState) {
      mapViewportState.BindToMap(mapView)
    }
    // Binding a different map state restarts only this binding, leaving the MapView untouched.
    key(mapState) {
      mapState.BindToMap(mapView.mapboxMap)
    }

    // Captured so the child composition sees the same composition locals and recomposes in step
    // with this one.
    val parentComposition = rememberCompositionContext()
    // Read inside the long-lived child composition, so each listener must be a State holder; a
    // plain capture would keep the first lambda forever.
    val currentOnMapClickListener by rememberUpdatedState(onMapClickListener)
    val currentOnMapLongClickListener by rememberUpdatedState(onMapLongClickListener)
    val currentOnMoveListener by rememberUpdatedState(onMoveListener)
    val currentZoomChangeListener by rememberUpdatedState(zoomChangeListener)
    val currentDoubleClickListener by rememberUpdatedState(doubleClickListener)
    val currentCenterChangeListener by rememberUpdatedState(centerChangeListener)

    // Hooking up navigation components
    val navigationCallbacks = remember { NavigationCallbacks() }
    // Reassigned on every recomposition so the remembered callbacks object always forwards to the
    // latest lambdas without being recreated.
    navigationCallbacks.routesObserver = onRoutesUpdated
    navigationCallbacks.locationObserver = locationObserver
    navigationCallbacks.routeProgressObserver = onRouteProgress
    navigationCallbacks.voiceInstructionsObserver = onVoiceInstructions
    navigationCallbacks.navigationSessionStateObserver = onSessionState

    // Null content still composes the compose node and MapUpdater; only the user content is
    // skipped.
    val currentContent by rememberUpdatedState(content)

    // Run the map content in its own composition applied to the MapView until cancelled
    LaunchedEffect(Unit) {
      // The composition is created and disposed inside this coroutine, so leaving composition or
      // changing options cancels the effect and disposes it.
      disposingComposition(
        Composition(MapApplier(mapView), parentComposition).apply {
          setContent {
            MapboxMapComposeNode(
              currentOnMapClickListener,
              currentOnMapLongClickListener,
              currentOnMoveListener,
              currentZoomChangeListener?.let { CameraAnimatorChangeListener(it) },
              currentDoubleClickListener,
              currentCenterChangeListener?.let { CameraAnimatorChangeListener(it) },
            )
            MapUpdater(navigationCallbacks, arrivalController)
            currentContent?.invoke(MapboxMapScope)
          }
        }
      )
    }
  }
}

// Suspends until cancelled, then disposes the given composition
private suspend inline fun disposingComposition(composition: Composition) {
  // finally also runs on cancellation, which is the only way awaitCancellation ends, so dispose
  // always happens once.
  try {
    awaitCancellation()
  } finally {
    composition.dispose()
  }
}
