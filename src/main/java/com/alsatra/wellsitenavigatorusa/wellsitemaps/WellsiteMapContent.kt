/*
 * Draws the wellsite map inside a Mapbox map scope from a WellsiteMapsState plus rendering
 * overlays: location puck, style, route lines, and point and view annotations. Camera control goes
 * to MapCamera, or during navigation to the navigation viewport camera, chosen from the navigation
 * camera state. While navigation is enabled it also feeds matched locations, the route line, the
 * arrow and maneuvers from the observed navigation State values. It ends by handing the caller a
 * WellsiteMapsScope for the current map view and navigation instance.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps

import android.location.Location
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.mapbox.maps.extension.compose.MapboxMapScope
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.extension.compose.wsn.composables.Maneuvers
import com.mapbox.maps.extension.compose.wsn.composables.MapStyle
import com.mapbox.maps.extension.compose.wsn.composables.MapStyleType
import com.mapbox.maps.extension.compose.wsn.composables.NavigationLocationProvider
import com.mapbox.maps.extension.compose.wsn.composables.NavigationRouteLine
import com.mapbox.maps.extension.compose.wsn.composables.NavigationViewportCamera
import com.mapbox.maps.extension.compose.wsn.composables.NavigationViewportCameraState
import com.mapbox.maps.extension.compose.wsn.composables.NavigationViewportCameraType
import com.mapbox.maps.extension.compose.wsn.composables.RouteArrow
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.core.directions.session.RoutesUpdatedResult
import com.mapbox.navigation.core.lifecycle.MapboxNavigationApp
import com.mapbox.navigation.core.trip.session.LocationMatcherResult
import com.mapbox.navigation.ui.maneuver.view.MapboxManeuverView
import com.alsatra.wellsitenavigatorusa.wellsitemaps.composables.MapCamera
import com.alsatra.wellsitenavigatorusa.wellsitemaps.composables.MapLocationPuck
import com.alsatra.wellsitenavigatorusa.wellsitemaps.composables.PointAnnotations
import com.alsatra.wellsitenavigatorusa.wellsitemaps.composables.RouteLines
import com.alsatra.wellsitenavigatorusa.wellsitemaps.composables.ViewAnnotations
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapsStyleConfig
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.toEdgeInsets
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.toPoint
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.NavigationCameraType
import app.qualetec.MapsRenderingState

@Composable
fun MapboxMapScope.WellsiteMapContent(
    state: WellsiteMapsState,
    overlays: MapsRenderingState,
    onPointAnnotationClickListener: OnPointAnnotationClickListener,
    onViewAnnotationClickListener: OnViewAnnotationClickListener,
    viewportState: MapViewportState,
    paddingValues: PaddingValues,
    onNavigationBindingReady: (WellsiteMapsScope) -> Unit,
    maneuverView: MapboxManeuverView,
    locationMatcherState: State<LocationMatcherResult?>,
    routesUpdatedState: State<RoutesUpdatedResult?>,
    locationState: State<Location?>,
    routeProgressState: State<RouteProgress?>
) {
    val mapView = getMapView()
    // Keyed on the scope, so the location component is switched on once per scope, not on every
    // recomposition.
    LaunchedEffect(this) {
        mapView.location.enabled = true
    }
    MapLocationPuck(state.uiConfig.locationPuck)

    val styleType = state.styleConfig.styleType
    // Remembered on styleType, so the mapping reruns only when the style type changes. The when is
    // exhaustive, so a new StyleType constant fails to compile until it is mapped here.
    val mapStyleType = remember(styleType) {
        when (styleType) {
            MapsStyleConfig.StyleType.STANDARD -> MapStyleType.STANDARD
            MapsStyleConfig.StyleType.SATELLITE -> MapStyleType.SATELLITE
            MapsStyleConfig.StyleType.SENTINEL -> MapStyleType.SENTINEL
        }
    }
    MapStyle(mapStyleType, state.styleConfig.onStyleLoaded)
    RouteLines(overlays.routeLineStates)
    PointAnnotations(overlays.pointAnnotations, onPointAnnotationClickListener)
    ViewAnnotations(overlays.viewAnnotations, onViewAnnotationClickListener)

    val navigationCameraType = state.navigationState.navigationCameraState.type
    val navigationCameraEnabled = state.navigationState.navigationCameraState.enabled
    val navigationEnabled = state.navigationState.enabled
    // The map camera is used unless an enabled navigation camera is following or showing the overview
    val useMapCamera = remember(navigationCameraType, navigationCameraEnabled, navigationEnabled) {
        // Worked cases: navigation off gives true; navigation on with its camera disabled gives
        // true; camera enabled and Idle gives true; Follow or Overview gives false.
        val navigationState = state.navigationState
        if (navigationState.enabled) {
            val idle = navigationState.navigationCameraState.enabled &&
                navigationState.navigationCameraState.type == NavigationCameraType.Idle
            // This reduces to: the navigation camera is disabled, or its type is Idle.
            idle || !navigationState.navigationCameraState.enabled
        } else {
            true
        }
    }
    // In the enabled Idle case, both MapCamera and the navigation viewport camera below are
    // composed, the latter with the Idle type.
    if (useMapCamera) {
        MapCamera(state.cameraState, viewportState, paddingValues, overlays.overviewCameraGeometry)
    }

    if (state.navigationState.enabled) {
        val navigationState = state.navigationState
        // Reading these State values inside this composable subscribes it, so each new location,
        // route or progress update recomposes the map content.
        NavigationLocationProvider(locationMatcherState.value)
        if (navigationState.navigationCameraState.enabled) {
            val navigationCameraState = navigationState.navigationCameraState
            val cameraState = state.cameraState
            // Rebuilt only when the navigation camera state or camera state changes by equality.
            // Zoom, pitch, bearing and center come from cameraState, with a null center staying
            // null, while both paddings and the type come from the navigation camera state.
            val navigationViewportCameraState = remember(navigationCameraState, cameraState) {
                val center = cameraState.center
                NavigationViewportCameraState(
                    cameraState.zoom,
                    cameraState.pitch,
                    cameraState.bearing,
                    center?.toPoint(),
                    navigationCameraState.portraitPadding.toEdgeInsets(),
                    navigationCameraState.landscapePadding.toEdgeInsets(),
                    when (navigationCameraState.type) {
                        NavigationCameraType.Follow -> NavigationViewportCameraType.Follow
                        NavigationCameraType.Idle -> NavigationViewportCameraType.Idle
                        NavigationCameraType.Overview -> NavigationViewportCameraType.Overview
                    }
                )
            }
            NavigationViewportCamera(
                navigationViewportCameraState,
                result = routesUpdatedState.value,
                location = locationState.value,
                progress = routeProgressState.value,
                innerPadding = paddingValues
            )
        }
        if (navigationState.routeLine.enabled) {
            NavigationRouteLine(routeProgressState.value, routesUpdatedState.value)
        }
        if (navigationState.routeArrowState.enabled) {
            RouteArrow(routeProgressState.value)
        }
        // Maneuvers are composed whenever navigation is enabled, with no switch of their own,
        // unlike the route line and the arrow.
        Maneuvers(maneuverView, progress = routeProgressState.value)
    }

    // The scope is remembered on the map view and the current MapboxNavigation, so a new
    // WellsiteMapsScope is built only when either of them changes.
    val bindingMapView = getMapView()
    val mapboxNavigation = MapboxNavigationApp.current()
    val mapsScope = remember(bindingMapView, mapboxNavigation) {
        WellsiteMapsScope(bindingMapView, mapboxNavigation)
    }
    // This runs on every recomposition, not only when the scope changes, so the callback may
    // receive the same scope many times.
    onNavigationBindingReady.invoke(mapsScope)
}
