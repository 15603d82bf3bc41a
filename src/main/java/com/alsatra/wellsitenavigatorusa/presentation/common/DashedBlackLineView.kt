/*
 * Draws a black dashed vertical line down the view's left edge, from the top to its measured
 * height. The paint is configured once at construction with a 1.5 dp stroke and 2 dp dashes
 * separated by 2 dp gaps, all converted to pixels using the display density.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class DashedBlackLineView : View {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val paint = Paint()
    private var path = Path()

    private fun init() {
        paint.color = Color.rgb(0, 0, 0)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = dpToPx(context, 1.5f)
        val dashLength = dpToPx(context, 2f)
        val dashGap = dpToPx(context, 2f)
        paint.pathEffect = DashPathEffect(floatArrayOf(dashLength, dashGap), 0f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val heig = measuredHeight
        // The path is reset on every draw so segments from earlier frames don't pile up.
        path.reset()
        path.moveTo(0f, 0f)
        path.lineTo(0f, heig.toFloat())
        canvas.drawPath(path, paint)
    }

    /**
     * For example, at density 2.0, 1.5 dp gives 3 px and 2 dp gives 4 px.
     */
    private fun dpToPx(context: Context, dp: Float): Float {
        val metrics = context.resources.displayMetrics
        return dp * metrics.density
    }

    /**
     * Placed after the paint declaration because initializers run in declaration order; any
     * earlier, init() would find paint not yet assigned.
     */
    init {
        init()
    }
}
