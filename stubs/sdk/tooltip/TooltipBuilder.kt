// Stand-in for SimpleTooltip's Builder, which no registry serves: the settings the app gives a tooltip, then build().
package tooltip

import android.content.Context
import android.view.LayoutInflater
import android.view.View

class TooltipBuilder(val context: Context) {
    var anchorView: View? = null
    var contentView: View? = null
    /** Id of the TextView inside the content that takes textColor; 0 for none. */
    var textViewId: Int = android.R.id.text1
    var transparentOverlay: Boolean = true
    var gravity: Int = android.view.Gravity.BOTTOM
    var animated: Boolean = false
    /** Gap in pixels between the anchor and the tooltip. */
    var margin: Float = 0f
    var dismissOnInsideTouch: Boolean = true
    var dismissOnOutsideTouch: Boolean = true
    var focusable: Boolean = false
    var textColor: Int? = null

    /** Inflates the layout as the tooltip's content. */
    fun setContentLayout(layoutId: Int) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null, false)
    }

    fun build(): Tooltip = Tooltip(this)
}
