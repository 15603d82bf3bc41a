/*
 * Drives the map camera from composition. Whenever the camera state, the content padding or the
 * overview geometry changes, the effect turns the padding into CameraInsets. It adds those insets
 * to the state's own padding and passes the result to updateMapCamera with the viewport state and
 * the map.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.composables

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import com.mapbox.geojson.Geometry
import com.mapbox.maps.extension.compose.MapboxMapScope
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.CameraInsets
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapsCameraState

/**
 * Moves the map camera to [cameraState] whenever it, the screen's content padding or the overview
 * geometry changes; the content padding is added to the state's own insets (both in dp).
 */
@Composable
fun MapboxMapScope.MapCamera(
    cameraState: MapsCameraState,
    viewportState: MapViewportState,
    paddingValues: PaddingValues,
    geometry: Geometry?,
) {
    val mapView = getMapView()
    val context = LocalContext.current
    val layoutDirection = LocalLayoutDirection.current
    // A change to any of the three keys cancels the running effect and starts it again with the
    // new values.
    LaunchedEffect(cameraState, paddingValues, geometry) {
        // Dp values are used as plain numbers, for example 56.dp becomes 56.0.
        val innerPadding = CameraInsets(
            paddingValues.calculateTopPadding().value.toDouble(),
            paddingValues.calculateStartPadding(layoutDirection).value.toDouble(),
            paddingValues.calculateBottomPadding().value.toDouble(),
            paddingValues.calculateEndPadding(layoutDirection).value.toDouble(),
        )
        // A null state padding counts as zero. For example, a state top of 16 plus a content top
        // of 56 gives a camera top of 72.
        val cameraStateWithInnerPadding = cameraState.copy(padding = (cameraState.padding ?: CameraInsets()) + innerPadding)
        updateMapCamera(cameraStateWithInnerPadding, viewportState, mapView.mapboxMap, geometry, context)
    }
}
