package com.alsatra.wellsitenavigatorusa.wellsitemaps.composables

import android.content.Context
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.plugin.viewport.data.FollowPuckViewportStateBearing
import com.mapbox.maps.plugin.viewport.data.FollowPuckViewportStateOptions
import com.mapbox.maps.plugin.viewport.data.OverviewViewportStateOptions
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.CameraInsets
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapCameraType
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapsCameraState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.toCameraOptions
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.toEdgeInsets
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.toScaledEdgeInsets

/**
 * Updates the Mapbox [MapViewportState] camera to match a given [MapsCameraState].
 *
 * @param cameraStateWithInnerPadding The desired camera state with optional inner [CameraInsets].
 * @param viewportState Controls for applying camera transitions (e.g., follow, easeTo, etc.).
 * @param mapboxMap The [MapboxMap] instance used when building camera options.
 * @param geometry Optional [Geometry] used for overview states.
 * @param context Used to access display metrics for dp-to-px conversions.
 */
internal fun updateMapCamera(
    cameraStateWithInnerPadding: MapsCameraState,
    viewportState: MapViewportState,
    mapboxMap: MapboxMap,
    geometry: Geometry?,
    context: Context
) {
    // The result is discarded; this line has no effect on the camera.
    cameraStateWithInnerPadding.toString()

    when (cameraStateWithInnerPadding.type) {
        // Follow puck
        MapCameraType.Follow -> {
            // The bearing is tied to the location puck, so any bearing in the state is not used in
            // follow mode.
            viewportState.transitionToFollowPuckState(
                FollowPuckViewportStateOptions.Builder()
                    .zoom(cameraStateWithInnerPadding.zoom)
                    .pitch(cameraStateWithInnerPadding.pitch)
                    .bearing(FollowPuckViewportStateBearing.SyncWithLocationPuck)
                    .padding(cameraStateWithInnerPadding.padding?.toEdgeInsets())
                    .build()
            )
        }
        // Ease to given camera options
        MapCameraType.EaseTo -> {
            // EaseTo animates to the options, while JumpTo below applies the same options at once
            // with no animation.
            viewportState.easeTo(cameraStateWithInnerPadding.toCameraOptions(mapboxMap))
        }
        MapCameraType.Idle -> {
            // Idle stops any follow or overview state, so the camera no longer tracks the puck or
            // geometry.
            viewportState.idle()
        }
        MapCameraType.JumpTo -> {
            viewportState.setCameraOptions(cameraStateWithInnerPadding.toCameraOptions(mapboxMap))
        }
        // Overview
        is MapCameraType.Overview -> {
            // A null geometry becomes an empty LineString, so the builder always gets a non-null
            // geometry even though there is nothing to fit. Padding is scaled by display density
            // here, e.g. 16 dp at density 2.0 gives 32 px, while the follow branch uses
            // toEdgeInsets.
            viewportState.transitionToOverviewState(
                overviewOptions = OverviewViewportStateOptions.Builder()
                    .geometry(geometry ?: LineString.fromLngLats(emptyList()))
                    .let {
                        // Convert padding from dp to px if present
                        cameraStateWithInnerPadding.padding?.let { padding ->
                            it.padding(
                                padding.toScaledEdgeInsets(
                                    context.resources.displayMetrics.density
                                )
                            )
                        } ?: it
                    }.build()
            )
        }
        // Overview with geometry param
        is MapCameraType.OverviewWithGeometry -> {
            // This branch matches Overview exactly, including the empty-line fallback and density
            // scaling; change both together.
            viewportState.transitionToOverviewState(
                overviewOptions = OverviewViewportStateOptions.Builder()
                    .geometry(geometry ?: LineString.fromLngLats(emptyList()))
                    .let {
                        // Convert padding from dp to px if present
                        cameraStateWithInnerPadding.padding?.let { padding ->
                            it.padding(
                                padding.toScaledEdgeInsets(
                                    context.resources.displayMetrics.density
                                )
                            )
                        } ?: it
                    }.build()
            )
        }
    }
}
