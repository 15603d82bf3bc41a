/*
 * A custom view that paints every rectangle in the amplitudes list as a rounded rectangle, using
 * one fill colour and a fixed corner radius. It then empties the list, so each rectangle appears
 * in exactly one draw pass.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.alsatra.wellsitenavigatorusa.R

class SoundVisualizerView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint()
    private val levels = ArrayList<Float>()
    private val amplitudes = ArrayList<RectF>()
    private val cornerRadius = 6F

    init {
        paint.color = resources.getColor(R.color.wellsite_blue)
    }

    /**
     * This is the full screen width in pixels, not the view's own width.
     */
    private val availableWidth = resources.displayMetrics.widthPixels
    private val availableHeight = measuredHeight - paddingTop - paddingBottom

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        for (rectF in amplitudes) {
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)
        }
        // After clearing, the next draw shows only the base view unless new rectangles have been
        // added in between.
        amplitudes.clear()
    }
}
