/*
 * Composable that shows a Mapbox map and, when navigation is on, a maneuver banner above it. It
 * turns the app's WellsiteMapsState into the map's starting camera and wraps the caller's lambdas
 * in Mapbox listener objects that convert Points to WellsitePoints. It also collects navigation
 * events into remembered Compose states. Those states, the shared maneuver view and the viewport
 * are then passed into WellsiteMapContent, which draws the map's contents. A tile-caching HTTP
 * service, if one is provided, is registered once per entry into composition.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps

import android.location.Location
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.mapbox.api.directions.v5.models.BannerInstructions
import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraState
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.extension.compose.ComposeMapInitOptions
import com.mapbox.maps.extension.compose.MapboxMap
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.extension.compose.rememberMapState
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.core.directions.session.RoutesUpdatedResult
import com.mapbox.navigation.core.trip.session.LocationMatcherResult
import com.mapbox.navigation.core.trip.session.NavigationSessionState
import com.mapbox.navigation.ui.maneuver.view.MapboxManeuverView
import com.alsatra.wellsitenavigatorusa.wellsitemaps.composables.ManeuverBanner
import com.alsatra.wellsitenavigatorusa.wellsitemaps.cache.tile.MapTileCachingHttpService
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.toEdgeInsets
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.toPoint
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.toWellsitePoint
import app.qualetec.MapsRenderingState

@Composable
fun BoxScope.WellsiteMaps(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    mapState: WellsiteMapsState = WellsiteMapsState(),
    renderingState: MapsRenderingState = MapsRenderingState(),
    mapTileCachingHttpServiceProvider: (() -> MapTileCachingHttpService)? = null,
    onZoomChangeListener: OnZoomChangeListener,
    onMoveGestureListener: () -> Unit =
        {},
    onMoveGestureBeginListener: () -> Unit = {},
    onMoveGestureEndListener: () -> Unit = {},
    onClickListener: (WellsitePoint) -> Unit = {},
    onLongClickListener: (WellsitePoint) -> Unit = {},
    onPointAnnotationClickListener: OnPointAnnotationClickListener,
    onViewAnnotationClickListener: OnViewAnnotationClickListener,
    onDoubleClickListener: (WellsitePoint) -> Unit = {},
    onCenterChangeListener: (newCameraPoint: WellsitePoint) -> Unit,
    onMatchedUserLocationUpdate: (WellsitePoint) -> Unit = {},
    onRawUserLocationUpdate: (WellsitePoint) -> Unit = {},
    onStateChange: (WellsiteMapsState) -> Unit = {},
    onTopPaddingUpdated: (Int) -> Unit = {},
) {
    // The context is needed both for the map's init options and for inflating the maneuver view.
    val context = LocalContext.current

    // Keyed on Unit, so the provider runs once per entry into composition, not on recomposition:
    // its service answers the map's tile requests from the tile cache from then on.
    LaunchedEffect(Unit) {
        mapTileCachingHttpServiceProvider?.let { registerUserDefinedHttpService(it) }
    }

    // These holders are filled by the navigation callbacks passed to MapboxMap. Unlike the
    // viewport, they are kept by remember, so they survive recompositions but not configuration
    // changes.
    val bannerInstructionState = remember { mutableStateOf<BannerInstructions?>(null) }
    val routeProgressState = remember { mutableStateOf<RouteProgress?>(null) }
    val voiceInstructionState = remember { mutableStateOf<VoiceInstructions?>(null) }
    val enhancedLocationState = remember { mutableStateOf<Location?>(null) }
    val matcherResultState = remember { mutableStateOf<LocationMatcherResult?>(null) }
    val routesUpdatedState = remember { mutableStateOf<RoutesUpdatedResult?>(null) }
    val navigationSessionState =
        remember { mutableStateOf<NavigationSessionState>(NavigationSessionState.Idle) }

    val cameraState = mapState.cameraState
    // Any null camera field falls back to zero. A state with only a center yields zoom 0, bearing
    // 0, pitch 0 and no padding, and with no center the camera starts at longitude 0, latitude 0.
    val initialCameraState = CameraState(
        cameraState.center?.toPoint() ?: Point.fromLngLat(0.0, 0.0),
        cameraState.padding?.toEdgeInsets() ?: EdgeInsets(0.0, 0.0, 0.0, 0.0),
        cameraState.zoom ?: 0.0,
        cameraState.bearing ?: 0.0,
        cameraState.pitch ?: 0.0
    )
    // The initial camera is used only when nothing is saved. After a configuration change the
    // saved viewport wins, so later changes to mapState.cameraState do not move the camera through
    // here.
    val viewportState = rememberSaveable(saver = MapViewportState.Saver) {
        MapViewportState(initialCameraState)
    }

    // Inflated once against a detached parent so the layout params of the maneuver view resolve
    val maneuverView = remember {
        val parent = FrameLayout(context)
        parent.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // attachToRoot is false, so the view stays unparented and can be placed by ManeuverBanner.
        // Because it is remembered without keys, the same instance goes to both WellsiteMapContent
        // and the banner.
        LayoutInflater.from(context).inflate(2131624115, parent, false) as MapboxManeuverView
    }

    // Keyed on the padding value, so a new padding restarts the derivation. The top padding in dp
    // then drives an animation: a change from 0 to 48 slides the scale bar down rather than making
    // it jump.
    val targetTopPadding = remember(mapState.uiConfig.padding) {
        derivedStateOf { mapState.uiConfig.padding.top.dp }
    }
    val topPadding by animateDpAsState(targetTopPadding.value)

    // These options are rebuilt on every recomposition from the rendering state's texture-view
    // flag.
    val mapInitOptions = ComposeMapInitOptions(
        context, renderingState.enableTextureView
    )
    val mapboxMapState = rememberMapState()

    // Returning true marks the click as consumed, so Mapbox passes it to no further click
    // listeners. The listener is rebuilt only when the caller passes a different lambda.
    val mapClickListener = remember(onClickListener) {
        OnMapClickListener { point ->
            onClickListener(point.toWellsitePoint())
            true
        }
    }
    // Like the click listener, it is remembered per lambda, so an unchanged callback keeps the
    // same listener object.
    val mapLongClickListener = remember(onLongClickListener) {
        WellsiteMapLongClickListener(onLongClickListener)
    }
    val doubleClickListener = remember(onDoubleClickListener) {
        DoubleClickPointListener(onDoubleClickListener)
    }

    // Unlike the click listeners, the move callbacks and the location observer are new objects on
    // each recomposition. Center changes are converted to WellsitePoints, while route progress,
    // banner, voice and session events are simply stored in the states above.
    MapboxMap(
        modifier = modifier,
        composeMapInitOptions = mapInitOptions,
        scaleBar = {
            ScaleBar(Modifier.padding(contentPadding).padding(top = topPadding))
        },
        mapViewportState = viewportState,
        mapState = mapboxMapState,
        onMapClickListener = mapClickListener,
        onMapLongClickListener = mapLongClickListener,
        onMoveListener = MoveGestureCallbacks(
            onMoveGestureListener,
            onMoveGestureBeginListener,
            onMoveGestureEndListener
        ),
        onZoomListener = onZoomChangeListener,
        onDoubleClickListener = doubleClickListener,
        onCenterChangeListener = { point: Point ->
            onCenterChangeListener(point.toWellsitePoint())
        },
        onRouteProgressChange = { routeProgressState.value = it },
        onLocationMatchedListener = LocationUpdateObserver(
            onMatchedUserLocationUpdate,
            enhancedLocationState,
            matcherResultState,
            onRawUserLocationUpdate
        ),
        onBannerInstructionsChange = { bannerInstructionState.value = it },
        onVoiceInstructionsChange = { voiceInstructionState.value = it },
        onNavigationSessionStateChange = { navigationSessionState.value = it },
    ) {
        // The state-change lambda reports the same mapState instance it was given, and the shared
        // states let the content react to navigation updates.
        WellsiteMapContent(
            mapState,
            renderingState,
            onPointAnnotationClickListener,
            onViewAnnotationClickListener,
            viewportState,
            contentPadding,
            { onStateChange(mapState) },
            maneuverView,
            matcherResultState,
            routesUpdatedState,
            enhancedLocationState,
            routeProgressState
        )
    }

    // It is drawn after MapboxMap, so it sits above the map in the Box. It reuses the caller's
    // modifier plus the content padding and reports top padding changes through
    // onTopPaddingUpdated.
    if (mapState.navigationState.enabled) {
        ManeuverBanner(
            modifier.padding(contentPadding),
            mapState.navigationState.maneuverState,
            maneuverView,
            onTopPaddingUpdated
        )
    }
}
