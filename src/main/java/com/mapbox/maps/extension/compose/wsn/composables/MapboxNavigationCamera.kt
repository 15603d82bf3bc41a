/*
 * Puts a navigation camera node into the map's composition and keeps it in step with the caller's
 * state. The composable takes the MapView from the current MapApplier, and its ComposeNode builds
 * one NavigationCameraNode. The updater adds the caller's inner padding to both the portrait and
 * landscape padding of the camera state. Then, by the state's type, it applies padding and
 * properties and switches to follow or overview, or it only goes idle. Routes, locations and route
 * progress are forwarded when they change and are not null, and changed callbacks replace the
 * node's observers.
 */
package com.mapbox.maps.extension.compose.wsn.composables

import android.location.Location
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.extension.compose.internal.MapApplier
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.core.directions.session.RoutesUpdatedResult
import com.mapbox.navigation.ui.maps.camera.data.ViewportData
import com.mapbox.navigation.ui.maps.camera.state.NavigationCameraState

@Composable
fun NavigationViewportCamera(
    cameraState: NavigationViewportCameraState,
    onCameraStateChanged: (NavigationCameraState) -> Unit = {},
    onViewportDataChanged: (ViewportData) -> Unit = {},
    result: RoutesUpdatedResult?,
    location: Location?,
    progress: RouteProgress?,
    innerPadding: PaddingValues
) {
    // The cast throws if this composable runs under any applier other than MapApplier, so it has
    // to be placed inside the map's content.
    val view = (currentComposer.applier as MapApplier).mapView

    val density = LocalDensity.current
    // Only the orientation integer is read; it is passed, together with the pixel density, to the
    // padding updates in the follow and overview branches.
    val configuration = LocalConfiguration.current.orientation

    // The factory runs once per node. Each set block runs at creation and again whenever its value
    // changes. The update blocks run only on later changes, because the factory already received
    // both callbacks.
    ComposeNode<NavigationCameraNode, MapApplier>(
        factory = {
            NavigationCameraNode(view, onCameraStateChanged, onViewportDataChanged)
        },
        update = {
            set(Pair(cameraState, innerPadding)) { (state, padding) ->
                val cameraWithPadding = state.withPadding(padding, density)
                // The block runs again only when the pair of cameraState and innerPadding differs
                // from the previous pair. In both follow and overview, padding and properties are
                // set before the mode call, while idle sets neither.
                when (state.type) {
                    NavigationViewportCameraType.Follow -> {
                        // density.density is the pixel ratio, for example 2.0 when one dp spans
                        // two pixels.
                        updateViewportFollowingPadding(cameraWithPadding, configuration, density.density)
                        updateFollowingProperties(cameraWithPadding)
                        follow()
                    }

                    NavigationViewportCameraType.Idle -> {
                        idle()
                    }

                    NavigationViewportCameraType.Overview -> {
                        updateViewportOverviewPadding(cameraWithPadding, configuration, density.density)
                        updateOverviewProperties(cameraWithPadding)
                        overview()
                    }
                }
            }
            set(result) { if (it != null) notifyRoutesChanged(it) }
            set(location) { if (it != null) notifyLocationChanged(it) }
            set(progress) { if (it != null) notifyRouteProgress(it) }
            update(onCameraStateChanged) { cameraStateChangedObserver = it }
            update(onViewportDataChanged) { viewportDataUpdatedObserver = it }
        }
    )
}

/**
 * Scales each edge by density, keeping the EdgeInsets order top, left, bottom, right; for example,
 * a top of 16 at density 2.5 becomes 40.
 */
internal fun EdgeInsets.withDensity(density: Float) =
    EdgeInsets(
        top * density,
        left * density,
        bottom * density,
        right * density
    )

// Adds the inner padding, in dp, to both the portrait and the landscape padding.
private fun NavigationViewportCameraState.withPadding(
    innerPadding: PaddingValues, density: Density
): NavigationViewportCameraState {
    with(density) {
        // Dp.value reads the raw dp number, so the insets stay in dp. Left and right are resolved
        // with LayoutDirection.Ltr, so they are not swapped in right-to-left layouts.
        val insets = EdgeInsets(
            innerPadding.calculateTopPadding().value.toDouble(),
            innerPadding.calculateLeftPadding(LayoutDirection.Ltr).value.toDouble(),
            innerPadding.calculateBottomPadding().value.toDouble(),
            innerPadding.calculateRightPadding(LayoutDirection.Ltr).value.toDouble()
        )
        // The inner padding is added on top of the preset padding, e.g. an inner top of 24 dp
        // plus a portrait top of 100 gives 124.
        return copy(portraitPadding = EdgeInsets(
            insets.top + portraitPadding.top,
            insets.left + portraitPadding.left,
            insets.bottom + portraitPadding.bottom,
            insets.right + portraitPadding.right
        ), landscapePadding = EdgeInsets(
            insets.top + landscapePadding.top,
            insets.left + landscapePadding.left,
            insets.bottom + landscapePadding.bottom,
            insets.right + landscapePadding.right
        ))
    }
}
