// Stand-in for SimpleTooltip, which no registry serves: a PopupWindow holding the builder's content beside its anchor.
package tooltip

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/**
 * Shows the builder's content in a PopupWindow placed beside the anchor on the gravity side.
 * Unlike SimpleTooltip, this stub never reads transparentOverlay or animated, so no overlay is
 * drawn behind the tooltip and nothing is animated.
 */
class Tooltip internal constructor(private val builder: TooltipBuilder) {
    private val content: View = builder.contentView ?: TextView(builder.context)
    private val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, builder.focusable)

    init {
        popup.isOutsideTouchable = builder.dismissOnOutsideTouch
        builder.textColor?.let { color ->
            val text = (if (builder.textViewId != 0) content.findViewById<View>(builder.textViewId) else null) ?: content
            (text as? TextView)?.setTextColor(color)
        }
        if (builder.dismissOnInsideTouch) content.setOnClickListener { dismiss() }
    }

    /** Shows the content on the builder's gravity side of the anchor, once the anchor is laid out. */
    fun show() {
        val anchor = builder.anchorView ?: return
        anchor.post {
            if (anchor.windowToken == null) return@post
            val location = IntArray(2)
            anchor.getLocationOnScreen(location)
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val width = content.measuredWidth
            val height = content.measuredHeight
            val margin = builder.margin.toInt()
            val side = Gravity.getAbsoluteGravity(builder.gravity, anchor.layoutDirection)
            var x = location[0] + (anchor.width - width) / 2
            var y = location[1] + (anchor.height - height) / 2
            when {
                side and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.LEFT -> x = location[0] - width - margin
                side and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.RIGHT -> x = location[0] + anchor.width + margin
                side and Gravity.VERTICAL_GRAVITY_MASK == Gravity.TOP -> y = location[1] - height - margin
                else -> y = location[1] + anchor.height + margin
            }
            popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y)
        }
    }

    fun dismiss() {
        if (popup.isShowing) popup.dismiss()
    }
}
