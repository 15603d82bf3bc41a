// Stand-in for the Mapbox Navigation UI's navigation camera, because no registry serves the Mapbox Navigation SDK: switches at once between idle, following and overview, and while following or in overview moves the map to the data source's matching camera.
package com.mapbox.navigation.ui.maps.camera

import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin
import com.mapbox.navigation.ui.maps.camera.data.MapboxNavigationViewportDataSource
import com.mapbox.navigation.ui.maps.camera.data.ViewportData
import com.mapbox.navigation.ui.maps.camera.state.NavigationCameraState
import java.util.concurrent.CopyOnWriteArraySet

class NavigationCamera(
    mapboxMap: MapboxMap,
    private val cameraPlugin: CameraAnimationsPlugin,
    private val viewportDataSource: MapboxNavigationViewportDataSource,
) {
    private val stateObservers = CopyOnWriteArraySet<(NavigationCameraState) -> Unit>()

    var state: NavigationCameraState = NavigationCameraState.IDLE
        private set

    init {
        viewportDataSource.registerUpdateObserver { frame(it) }
    }

    fun requestNavigationCameraToFollowing() = switchTo(NavigationCameraState.FOLLOWING)

    fun requestNavigationCameraToOverview() = switchTo(NavigationCameraState.OVERVIEW)

    fun requestNavigationCameraToIdle() = switchTo(NavigationCameraState.IDLE)

    /** Like the SDK, a new observer is told the current state at once. */
    fun registerNavigationCameraStateChangeObserver(observer: (NavigationCameraState) -> Unit) {
        if (stateObservers.add(observer)) observer(state)
    }

    fun unregisterNavigationCameraStateChangeObserver(observer: (NavigationCameraState) -> Unit) {
        stateObservers.remove(observer)
    }

    private fun switchTo(next: NavigationCameraState) {
        if (state == next) return
        state = next
        frame(viewportDataSource.viewportData)
        stateObservers.forEach { it(next) }
    }

    private fun frame(data: ViewportData) {
        when (state) {
            NavigationCameraState.FOLLOWING -> data.cameraForFollowing
            NavigationCameraState.OVERVIEW -> data.cameraForOverview
            NavigationCameraState.IDLE -> null
        }?.let { cameraPlugin.easeTo(it) }
    }
}
