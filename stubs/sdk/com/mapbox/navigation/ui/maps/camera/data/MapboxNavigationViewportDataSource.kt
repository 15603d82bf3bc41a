// Stand-in for the Mapbox Navigation UI's viewport data source, because no registry serves the Mapbox Navigation SDK: from the last location and the current route it works out the following camera (on the location) and the overview camera (fitting the route), with the app's zoom, pitch and padding.
package com.mapbox.navigation.ui.maps.camera.data

import android.location.Location
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.trip.model.RouteProgress
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Setters and onLocationChanged only store values, and nothing is built or sent to observers until
 * evaluate() runs. It then makes two cameras. The following camera centres on the last location,
 * uses its bearing if it has one, and defaults to zoom 16.35 and pitch 45. The overview camera
 * fits the decoded route points plus that location, with bearing 0 and pitch 0 unless overridden.
 */
class ViewportData(val cameraForFollowing: CameraOptions, val cameraForOverview: CameraOptions)

class MapboxNavigationViewportDataSource(private val mapboxMap: MapboxMap) {
    private val observers = CopyOnWriteArraySet<(ViewportData) -> Unit>()
    private var location: Location? = null
    private var routePoints: List<Point> = emptyList()
    private var followingZoom: Double? = null
    private var followingPitch: Double? = null
    private var overviewZoom: Double? = null
    private var overviewPitch: Double? = null
    private var followingPadding = EdgeInsets(0.0, 0.0, 0.0, 0.0)
    private var overviewPadding = EdgeInsets(0.0, 0.0, 0.0, 0.0)

    var viewportData: ViewportData = ViewportData(CameraOptions.Builder().build(), CameraOptions.Builder().build())
        private set

    fun onLocationChanged(location: Location) {
        this.location = location
    }

    /** The stand-in frames the whole route, so progress along it changes nothing. */
    @Suppress("UNUSED_PARAMETER")
    fun onRouteProgressChanged(routeProgress: RouteProgress) {}

    fun onRouteChanged(route: NavigationRoute) {
        routePoints = route.directionsRoute.geometry()?.let { LineString.fromPolyline(it, PRECISION).coordinates() }.orEmpty()
    }

    fun clearRouteData() {
        routePoints = emptyList()
    }

    fun followingZoomPropertyOverride(value: Double?) {
        followingZoom = value
    }

    fun followingPitchPropertyOverride(value: Double?) {
        followingPitch = value
    }

    fun overviewZoomPropertyOverride(value: Double?) {
        overviewZoom = value
    }

    fun overviewPitchPropertyOverride(value: Double?) {
        overviewPitch = value
    }

    fun setFollowingPadding(padding: EdgeInsets) {
        followingPadding = padding
    }

    fun setOverviewPadding(padding: EdgeInsets) {
        overviewPadding = padding
    }

    fun registerUpdateObserver(observer: (ViewportData) -> Unit) {
        if (observers.add(observer)) observer(viewportData)
    }

    fun unregisterUpdateObserver(observer: (ViewportData) -> Unit) {
        observers.remove(observer)
    }

    fun evaluate() {
        val here = location?.let { Point.fromLngLat(it.longitude, it.latitude) }
        val following = CameraOptions.Builder()
            .center(here)
            .bearing(location?.takeIf { it.hasBearing() }?.bearing?.toDouble())
            .zoom(followingZoom ?: DEFAULT_FOLLOWING_ZOOM)
            .pitch(followingPitch ?: DEFAULT_FOLLOWING_PITCH)
            .padding(followingPadding)
            .build()
        val fitted = mapboxMap.cameraForCoordinates(routePoints + listOfNotNull(here), overviewPadding)
        val overview = fitted.copy(zoom = overviewZoom ?: fitted.zoom, pitch = overviewPitch ?: 0.0, bearing = 0.0)
        viewportData = ViewportData(following, overview)
        observers.forEach { it(viewportData) }
    }

    private companion object {
        const val PRECISION = 6
        const val DEFAULT_FOLLOWING_ZOOM = 16.35
        const val DEFAULT_FOLLOWING_PITCH = 45.0
    }
}
