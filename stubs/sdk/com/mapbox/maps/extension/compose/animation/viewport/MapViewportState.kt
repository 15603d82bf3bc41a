// Stand-in for the Mapbox Maps Compose extension's viewport state, because no registry serves the Mapbox Maps SDK: holds the camera of one map, moves it at once (no animation) to camera options, to the location puck while following, or to fit a geometry for an overview.
package com.mapbox.maps.extension.compose.animation.viewport

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.GeometryCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.MultiPoint
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CameraState
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.viewport.data.FollowPuckViewportStateOptions
import com.mapbox.maps.plugin.viewport.data.OverviewViewportStateOptions

@Stable
class MapViewportState(
    initialCameraState: CameraState = CameraState(Point.fromLngLat(0.0, 0.0), EdgeInsets(0.0, 0.0, 0.0, 0.0), 0.0, 0.0, 0.0),
) {
    var cameraState: CameraState by mutableStateOf(initialCameraState)
        private set

    private var mapView: MapView? = null
    private var following: FollowPuckViewportStateOptions? = null
    private var pendingOverview: OverviewViewportStateOptions? = null
    private val puckListener = OnIndicatorPositionChangedListener { follow(it) }

    fun setCameraOptions(cameraOptions: CameraOptions) {
        following = null
        pendingOverview = null
        val map = mapView?.mapboxMap
        if (map != null) map.setCamera(cameraOptions) else cameraState = cameraState.with(cameraOptions)
    }

    /**
     * Sets the camera at once, with no animation, where the Mapbox MapViewportState.easeTo
     * animates the move.
     */
    fun easeTo(cameraOptions: CameraOptions) = setCameraOptions(cameraOptions)

    fun idle() {
        following = null
        pendingOverview = null
    }

    fun transitionToFollowPuckState(
        followPuckViewportStateOptions: FollowPuckViewportStateOptions = FollowPuckViewportStateOptions.Builder().build(),
    ) {
        pendingOverview = null
        following = followPuckViewportStateOptions
        mapView?.location?.lastPosition?.let { follow(it) }
    }

    fun transitionToOverviewState(overviewOptions: OverviewViewportStateOptions) {
        following = null
        val map = mapView?.mapboxMap
        if (map == null) {
            pendingOverview = overviewOptions
            return
        }
        pendingOverview = null
        // The camera jumps to fit the geometry and the options' bearing and pitch are not applied,
        // whereas the Mapbox overview state animates to a camera that uses them.
        map.setCamera(map.cameraForCoordinates(overviewOptions.geometry.points(), overviewOptions.padding))
    }

    internal fun bindToMap(view: MapView): () -> Unit {
        mapView = view
        view.mapboxMap.setCamera(
            CameraOptions.Builder().center(cameraState.center).padding(cameraState.padding).zoom(cameraState.zoom)
                .bearing(cameraState.bearing).pitch(cameraState.pitch).build(),
        )
        cameraState = view.mapboxMap.cameraState
        val cameraListener: (CameraState) -> Unit = { cameraState = it }
        view.mapboxMap.cameraChangeListeners.add(cameraListener)
        view.location.addOnIndicatorPositionChangedListener(puckListener)
        pendingOverview?.let { transitionToOverviewState(it) }
        following?.let { transitionToFollowPuckState(it) }
        return {
            view.mapboxMap.cameraChangeListeners.remove(cameraListener)
            view.location.removeOnIndicatorPositionChangedListener(puckListener)
            if (mapView === view) mapView = null
        }
    }

    private fun follow(position: Point) {
        val options = following ?: return
        // Only center, zoom, pitch and padding are set, so the options' bearing is left out and
        // the camera jumps to the puck; the Mapbox follow-puck state also sets the bearing and
        // reaches the puck through an animated transition.
        mapView?.mapboxMap?.setCamera(
            CameraOptions.Builder().center(position).zoom(options.zoom).pitch(options.pitch).padding(options.padding).build(),
        )
    }

    companion object {
        /** Saves the camera as center, zoom, bearing, pitch and padding. */
        val Saver: Saver<MapViewportState, DoubleArray> = Saver(
            save = {
                val camera = it.cameraState
                doubleArrayOf(
                    camera.center.longitude(), camera.center.latitude(), camera.zoom, camera.bearing, camera.pitch,
                    camera.padding.top, camera.padding.left, camera.padding.bottom, camera.padding.right,
                )
            },
            restore = {
                MapViewportState(
                    CameraState(Point.fromLngLat(it[0], it[1]), EdgeInsets(it[5], it[6], it[7], it[8]), it[2], it[3], it[4]),
                )
            },
        )

        private fun CameraState.with(options: CameraOptions) = CameraState(
            options.center ?: center,
            options.padding ?: padding,
            options.zoom ?: zoom,
            options.bearing ?: bearing,
            options.pitch ?: pitch,
        )

        private fun Geometry.points(): List<Point> = when (this) {
            is Point -> listOf(this)
            is LineString -> coordinates()
            is MultiPoint -> coordinates()
            is Polygon -> coordinates().flatten()
            is MultiLineString -> coordinates().flatten()
            is MultiPolygon -> coordinates().flatten().flatten()
            is GeometryCollection -> geometries().flatMap { it.points() }
            else -> emptyList()
        }
    }
}
