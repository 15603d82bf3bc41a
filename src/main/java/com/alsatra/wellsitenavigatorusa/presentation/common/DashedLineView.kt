/*
 * Draws a dashed vertical line in a fixed RGB colour down the view's left edge, from the top to
 * its measured height. The paint is set once at construction with a 1.5 dp stroke and 2 dp dashes
 * with 2 dp gaps, scaled by the display density.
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

class DashedLineView : View {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val paint = Paint()

    private var path = Path()

    private fun init() {
        paint.color = Color.rgb(207, 71, 39)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = dpToPx(context, 1.5f)
        val dashLength = dpToPx(context, 2f)
        val dashGap = dpToPx(context, 2f)
        paint.pathEffect = DashPathEffect(floatArrayOf(dashLength, dashGap), 0f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // measuredHeight comes from the last measure pass, so the line spans the view's full
        // height; the path is reset each draw so old segments don't accumulate.
        val heig = measuredHeight
        path.reset()
        path.moveTo(0f, 0f)
        path.lineTo(0f, heig.toFloat())
        canvas.drawPath(path, paint)
    }

    /**
     * For example, at density 3.0, 2 dp becomes 6 px and 1.5 dp becomes 4.5 px.
     */
    private fun dpToPx(context: Context, dp: Float): Float {
        val metrics = context.resources.displayMetrics
        return dp * metrics.density
    }

    /**
     * Must stay below the paint declaration, since initializers run in order and init() writes to
     * paint.
     */
    init {
        init()
    }
}
