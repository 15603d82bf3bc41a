// Stand-in for the Mapbox Maps SDK's point annotations, because no registry serves the Mapbox Maps SDK: a manager keeps its annotations in memory and calls its click listeners; nothing is drawn.
package com.mapbox.maps.plugin.annotation.generated

import android.graphics.Bitmap
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

class PointAnnotation internal constructor(
    val featureIdentifier: String,
    var point: Point,
    var iconImageBitmap: Bitmap?,
    var iconColorString: String?,
)

class PointAnnotationOptions {
    internal var point: Point? = null
    internal var iconImage: Bitmap? = null
    internal var iconColor: String? = null

    fun withPoint(point: Point) = apply { this.point = point }
    fun withIconImage(iconImage: Bitmap) = apply { this.iconImage = iconImage }
    fun withIconColor(iconColor: String) = apply { this.iconColor = iconColor }
}

fun interface OnPointAnnotationClickListener {
    /** Returning true consumes the click. */
    fun onAnnotationClick(annotation: PointAnnotation): Boolean
}

class PointAnnotationManager internal constructor(private val plugin: AnnotationPlugin) {
    private val items = CopyOnWriteArrayList<PointAnnotation>()
    private val clickListeners = CopyOnWriteArrayList<OnPointAnnotationClickListener>()

    val annotations: List<PointAnnotation> get() = items.toList()

    fun addClickListener(listener: OnPointAnnotationClickListener): Boolean = clickListeners.add(listener)

    fun create(option: PointAnnotationOptions): PointAnnotation {
        val annotation = PointAnnotation(
            "point-annotation-${ids.incrementAndGet()}",
            requireNotNull(option.point) { "A point annotation needs a point" },
            option.iconImage,
            option.iconColor,
        )
        items.add(annotation)
        return annotation
    }

    /** The annotation's properties are held on it, so an update only has to keep it on the map. */
    fun update(annotation: PointAnnotation) {
        if (annotation !in items) items.add(annotation)
    }

    fun delete(annotation: PointAnnotation) {
        items.remove(annotation)
    }

    fun onDestroy() {
        items.clear()
        clickListeners.clear()
        plugin.pointManagers.remove(this)
    }

    internal fun click(annotation: PointAnnotation) = clickListeners.any { it.onAnnotationClick(annotation) }

    private companion object {
        val ids = AtomicLong()
    }
}

fun AnnotationPlugin.createPointAnnotationManager(): PointAnnotationManager =
    PointAnnotationManager(this).also { pointManagers.add(it) }
