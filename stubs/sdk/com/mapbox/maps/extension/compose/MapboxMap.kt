// Stand-in for the Mapbox Maps Compose extension's MapboxMap composable, because no registry serves the Mapbox Maps SDK: shows the MapView stand-in (which draws nothing), binds the viewport state to it, passes its gestures and camera changes to the given listeners, forwards the navigation engine's events while a MapboxNavigation is attached, and composes the map content with a MapApplier.
package com.mapbox.maps.extension.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.mapbox.api.directions.v5.models.BannerInstructions
import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraState
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.extension.compose.internal.MapApplier
import com.mapbox.maps.extension.compose.ornaments.logo.MapLogoScope
import com.mapbox.maps.extension.compose.ornaments.scalebar.MapScaleBarScope
import com.mapbox.maps.extension.compose.wsn.callbacks.OnDoubleClickListener
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.OnMapLongClickListener
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.core.MapboxNavigation
import com.mapbox.navigation.core.lifecycle.MapboxNavigationApp
import com.mapbox.navigation.core.lifecycle.MapboxNavigationObserver
import com.mapbox.navigation.core.trip.session.BannerInstructionsObserver
import com.mapbox.navigation.core.trip.session.LocationObserver
import com.mapbox.navigation.core.trip.session.NavigationSessionState
import com.mapbox.navigation.core.trip.session.NavigationSessionStateObserver
import com.mapbox.navigation.core.trip.session.RouteProgressObserver
import com.mapbox.navigation.core.trip.session.VoiceInstructionsObserver

object MapboxMapScope {
    /** The MapView of the map whose content is being composed. */
    @Composable
    fun getMapView(): MapView = (currentComposer.applier as MapApplier).mapView
}

@Composable
fun MapboxMap(
    modifier: Modifier = Modifier,
    composeMapInitOptions: ComposeMapInitOptions = ComposeMapInitOptions(LocalContext.current),
    logo: @Composable MapLogoScope.() -> Unit = {},
    scaleBar: @Composable MapScaleBarScope.() -> Unit = {},
    mapViewportState: MapViewportState = remember { MapViewportState() },
    mapState: MapState = rememberMapState(),
    onMapClickListener: OnMapClickListener? = null,
    onMapLongClickListener: OnMapLongClickListener? = null,
    onMoveListener: OnMoveListener? = null,
    onZoomListener: ((Double) -> Unit)? = null,
    onDoubleClickListener: OnDoubleClickListener? = null,
    onCenterChangeListener: ((Point) -> Unit)? = null,
    onRouteProgressChange: (RouteProgress) -> Unit = {},
    onLocationMatchedListener: LocationObserver? = null,
    onBannerInstructionsChange: (BannerInstructions) -> Unit = {},
    onVoiceInstructionsChange: (VoiceInstructions) -> Unit = {},
    onNavigationSessionStateChange: (NavigationSessionState) -> Unit = {},
    content: (@Composable MapboxMapScope.() -> Unit)? = null,
) {
    // composeMapInitOptions and mapState are never read: the view is built from LocalContext
    // without the texture view choice, and mapState.gesturesSettings never reaches the map,
    // whereas the Mapbox MapboxMap builds its view from the init options and applies the state's
    // gesture settings.
    val context = LocalContext.current
    // One map view for the map's life, as the SDK makes it once: the window shows it, and the map content is composed into it.
    val mapView = remember { MapView(context) }

    Box(modifier) {
        AndroidView(factory = { mapView }, modifier = Modifier.fillMaxSize())
        remember { MapLogoScope() }.logo()
        remember { MapScaleBarScope() }.scaleBar()
    }

    DisposableEffect(mapView, mapViewportState) {
        val unbind = mapViewportState.bindToMap(mapView)
        onDispose { unbind() }
    }

    val clickListener by rememberUpdatedState(onMapClickListener)
    val longClickListener by rememberUpdatedState(onMapLongClickListener)
    val moveListener by rememberUpdatedState(onMoveListener)
    val zoomListener by rememberUpdatedState(onZoomListener)
    val doubleClickListener by rememberUpdatedState(onDoubleClickListener)
    val centerListener by rememberUpdatedState(onCenterChangeListener)
    DisposableEffect(mapView) {
        val click = OnMapClickListener { clickListener?.onMapClick(it) ?: false }
        val longClick = OnMapLongClickListener { longClickListener?.onMapLongClick(it) ?: false }
        val doubleClick: (Point) -> Unit = { doubleClickListener?.onDoubleClick(it) }
        val move = object : OnMoveListener {
            override fun onMoveBegin(detector: com.mapbox.android.gestures.MoveGestureDetector) {
                moveListener?.onMoveBegin(detector)
            }

            override fun onMove(detector: com.mapbox.android.gestures.MoveGestureDetector) =
                moveListener?.onMove(detector) ?: false

            override fun onMoveEnd(detector: com.mapbox.android.gestures.MoveGestureDetector) {
                moveListener?.onMoveEnd(detector)
            }
        }
        var last = mapView.mapboxMap.cameraState
        val cameraChanged: (CameraState) -> Unit = { camera ->
            val previous = last
            last = camera
            if (camera.zoom != previous.zoom) zoomListener?.invoke(camera.zoom)
            if (camera.center != previous.center) centerListener?.invoke(camera.center)
        }
        mapView.mapClickListeners.add(click)
        mapView.mapLongClickListeners.add(longClick)
        mapView.doubleClickListeners.add(doubleClick)
        mapView.moveListeners.add(move)
        mapView.mapboxMap.cameraChangeListeners.add(cameraChanged)
        onDispose {
            mapView.mapClickListeners.remove(click)
            mapView.mapLongClickListeners.remove(longClick)
            mapView.doubleClickListeners.remove(doubleClick)
            mapView.moveListeners.remove(move)
            mapView.mapboxMap.cameraChangeListeners.remove(cameraChanged)
        }
    }

    // The Mapbox MapboxMap composable has no navigation callbacks. This stub adds them, and while
    // it stays in composition it registers them on each MapboxNavigation that MapboxNavigationApp
    // attaches.
    val routeProgressChange by rememberUpdatedState(onRouteProgressChange)
    val locationMatched by rememberUpdatedState(onLocationMatchedListener)
    val bannerInstructionsChange by rememberUpdatedState(onBannerInstructionsChange)
    val voiceInstructionsChange by rememberUpdatedState(onVoiceInstructionsChange)
    val sessionStateChange by rememberUpdatedState(onNavigationSessionStateChange)
    DisposableEffect(Unit) {
        val routeProgressObserver = RouteProgressObserver { routeProgressChange(it) }
        val locationObserver = object : LocationObserver {
            override fun onNewRawLocation(rawLocation: android.location.Location) {
                locationMatched?.onNewRawLocation(rawLocation)
            }

            override fun onNewLocationMatcherResult(
                locationMatcherResult: com.mapbox.navigation.core.trip.session.LocationMatcherResult,
            ) {
                locationMatched?.onNewLocationMatcherResult(locationMatcherResult)
            }
        }
        val bannerObserver = BannerInstructionsObserver { bannerInstructionsChange(it) }
        val voiceObserver = VoiceInstructionsObserver { voiceInstructionsChange(it) }
        val sessionObserver = NavigationSessionStateObserver { sessionStateChange(it) }
        val navigationObserver = object : MapboxNavigationObserver {
            override fun onAttached(mapboxNavigation: MapboxNavigation) {
                mapboxNavigation.registerRouteProgressObserver(routeProgressObserver)
                mapboxNavigation.registerLocationObserver(locationObserver)
                mapboxNavigation.registerBannerInstructionsObserver(bannerObserver)
                mapboxNavigation.registerVoiceInstructionsObserver(voiceObserver)
                mapboxNavigation.registerNavigationSessionStateObserver(sessionObserver)
            }

            override fun onDetached(mapboxNavigation: MapboxNavigation) {
                mapboxNavigation.unregisterRouteProgressObserver(routeProgressObserver)
                mapboxNavigation.unregisterLocationObserver(locationObserver)
                mapboxNavigation.unregisterBannerInstructionsObserver(bannerObserver)
                mapboxNavigation.unregisterVoiceInstructionsObserver(voiceObserver)
                mapboxNavigation.unregisterNavigationSessionStateObserver(sessionObserver)
            }
        }
        MapboxNavigationApp.registerObserver(navigationObserver)
        onDispose { MapboxNavigationApp.unregisterObserver(navigationObserver) }
    }

    val parentComposition = rememberCompositionContext()
    val currentContent by rememberUpdatedState(content)
    DisposableEffect(mapView, parentComposition) {
        val composition = Composition(MapApplier(mapView), parentComposition)
        composition.setContent { currentContent?.invoke(MapboxMapScope) }
        onDispose { composition.dispose() }
    }
}
