/*
 * Ties one point annotation to its manager as a map node. Clearing or removing the node deletes
 * the annotation and then destroys the manager, so the manager cannot be used after that. The
 * companion turns a drawable into a bitmap.
 */
package com.mapbox.maps.extension.compose.wsn.composables

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.mapbox.maps.extension.compose.internal.MapNode
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager

internal class PointAnnotationNode(val annotationManager: PointAnnotationManager,val annotation: PointAnnotation) : MapNode() {

    private fun cleanup() {
        // The annotation is deleted before onDestroy, while the manager is still live.
        annotationManager.delete(annotation)
        annotationManager.onDestroy()
    }

    override fun onClear() {
        cleanup()
    }

    override fun onRemoved(parent: MapNode) {
        cleanup()
    }

    /**
     * Call this after changing the annotation's properties so that the manager applies them.
     */
    fun update() {
        annotationManager.update(annotation)
    }

    companion object {
        /**
         * Draws the drawable onto a new bitmap; returns null if that is not possible.
         */
        internal fun Drawable?.convertDrawableToBitmap(): Bitmap? {
            return try {
                if (this == null) {
                    null
                } else if (this is BitmapDrawable) {
                    // A bitmap drawable returns its own bitmap, not a copy.
                    bitmap
                } else {
                    // The drawable is copied and mutated so that setBounds leaves the original
                    // untouched. The result is null if there is no constant state.
                    this.constantState?.newDrawable()?.mutate()?.let {
                        // A drawable with no intrinsic size, such as a ColorDrawable, reports -1
                        // here. createBitmap then throws, and the catch returns null.
                        val bitmap = Bitmap.createBitmap(
                            it.intrinsicWidth,
                            it.intrinsicHeight,
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(bitmap)

                        it.setBounds(0, 0, canvas.width, canvas.height)
                        it.draw(canvas)

                        bitmap
                    }
                }
            } catch (e: Exception) {
                null
            }
        }
    }
}
