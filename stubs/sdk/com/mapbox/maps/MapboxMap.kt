// Stand-in for the Mapbox Maps SDK's MapboxMap, because no registry serves the Mapbox Maps SDK: keeps the camera and the loaded style in memory and projects coordinates with plain Web Mercator math (no bearing or pitch); it downloads and renders nothing.
package com.mapbox.maps

import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.tan

class MapboxMap internal constructor(private val pixelRatio: Float) {
    private var camera = CameraState(Point.fromLngLat(0.0, 0.0), EdgeInsets(0.0, 0.0, 0.0, 0.0), 0.0, 0.0, 0.0)
    private var style: Style? = null
    private val pendingStyleCallbacks = mutableListOf<Style.OnStyleLoaded>()
    internal val cameraChangeListeners = CopyOnWriteArrayList<(CameraState) -> Unit>()
    internal var width = 0
    internal var height = 0

    val cameraState: CameraState get() = camera

    /** Loads an empty style under this URI; persistent layers and their sources move to it. */
    fun loadStyleUri(styleUri: String) {
        val next = Style(styleUri)
        style?.let { old ->
            old.layers.filter { it.persistent }.forEach { layer ->
                next.layers.add(layer)
                (layer as? LineLayer)?.let { old.sources[it.sourceId] }?.let { next.sources[it.sourceId] = it }
            }
        }
        style = next
        val callbacks = pendingStyleCallbacks.toList()
        pendingStyleCallbacks.clear()
        callbacks.forEach { it.onStyleLoaded(next) }
    }

    /** Runs the callback with the loaded style, now or once a style has loaded. */
    fun getStyle(onStyleLoaded: Style.OnStyleLoaded) {
        val loaded = style
        if (loaded != null) onStyleLoaded.onStyleLoaded(loaded) else pendingStyleCallbacks.add(onStyleLoaded)
    }

    /** Moves the camera at once; with an anchor the coordinate under it stays in place. */
    fun setCamera(cameraOptions: CameraOptions) {
        val anchored = cameraOptions.anchor?.takeIf { cameraOptions.center == null }?.let { coordinateForPixel(it) }
        var next = CameraState(
            cameraOptions.center ?: camera.center,
            cameraOptions.padding ?: camera.padding,
            (cameraOptions.zoom ?: camera.zoom).coerceIn(0.0, MAX_ZOOM),
            cameraOptions.bearing ?: camera.bearing,
            cameraOptions.pitch ?: camera.pitch,
        )
        if (anchored != null) {
            val anchor = cameraOptions.anchor!!
            val scale = scale(next.zoom)
            val (fx, fy) = focal(next.padding)
            next = next.copy(
                center = unproject(
                    mercatorX(anchored.longitude()) - (anchor.x - fx) / scale,
                    mercatorY(anchored.latitude()) - (anchor.y - fy) / scale,
                ),
            )
        }
        if (next == camera) return
        camera = next
        cameraChangeListeners.forEach { it(next) }
    }

    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate {
        val scale = scale(camera.zoom)
        val (fx, fy) = focal(camera.padding)
        return ScreenCoordinate(
            fx + (mercatorX(coordinate.longitude()) - mercatorX(camera.center.longitude())) * scale,
            fy + (mercatorY(coordinate.latitude()) - mercatorY(camera.center.latitude())) * scale,
        )
    }

    fun coordinateForPixel(pixel: ScreenCoordinate): Point {
        val scale = scale(camera.zoom)
        val (fx, fy) = focal(camera.padding)
        return unproject(
            mercatorX(camera.center.longitude()) + (pixel.x - fx) / scale,
            mercatorY(camera.center.latitude()) + (pixel.y - fy) / scale,
        )
    }

    /** The camera that fits the coordinates inside the padded view; no coordinates give only the padding. */
    fun cameraForCoordinates(coordinates: List<Point>, padding: EdgeInsets?): CameraOptions {
        val builder = CameraOptions.Builder().padding(padding)
        if (coordinates.isEmpty()) return builder.build()
        val xs = coordinates.map { mercatorX(it.longitude()) }
        val ys = coordinates.map { mercatorY(it.latitude()) }
        val spanX = xs.max() - xs.min()
        val spanY = ys.max() - ys.min()
        val insets = padding ?: EdgeInsets(0.0, 0.0, 0.0, 0.0)
        val availableWidth = width - insets.left - insets.right
        val availableHeight = height - insets.top - insets.bottom
        val zoom = if ((spanX > 0 || spanY > 0) && availableWidth > 0 && availableHeight > 0) {
            log2(min(availableWidth / (spanX * TILE * pixelRatio), availableHeight / (spanY * TILE * pixelRatio)))
                .coerceIn(0.0, MAX_ZOOM)
        } else {
            camera.zoom
        }
        return builder
            .center(unproject((xs.max() + xs.min()) / 2, (ys.max() + ys.min()) / 2))
            .zoom(zoom)
            .build()
    }

    private fun scale(zoom: Double) = TILE * pixelRatio * 2.0.pow(zoom)

    private fun focal(padding: EdgeInsets) = Pair(
        padding.left + (width - padding.left - padding.right) / 2,
        padding.top + (height - padding.top - padding.bottom) / 2,
    )

    private companion object {
        const val TILE = 512.0
        const val MAX_ZOOM = 22.0
        const val MAX_LATITUDE = 85.051128779806

        fun mercatorX(longitude: Double) = (longitude + 180.0) / 360.0

        fun mercatorY(latitude: Double): Double {
            val lat = latitude.coerceIn(-MAX_LATITUDE, MAX_LATITUDE)
            return (1 - ln(tan(PI / 4 + lat * PI / 360)) / PI) / 2
        }

        fun unproject(x: Double, y: Double): Point = Point.fromLngLat(
            x * 360.0 - 180.0,
            (2 * atan(exp(PI * (1 - 2 * y))) - PI / 2) * 180 / PI,
        )
    }
}
