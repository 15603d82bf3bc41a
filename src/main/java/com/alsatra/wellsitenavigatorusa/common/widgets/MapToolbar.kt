/*
 * Inflates the map_toolbar layout and binds it. The status-bar inset is applied only when the
 * first DefaultToolbar attribute is true and the screen is not in landscape. The navigation button
 * finishes the hosting Activity by default. setBackArrow sets the back-arrow icon and the callback
 * only while no navigation icon exists, so a second call, or a layout that already supplies an
 * icon, keeps the current icon and listener.
 */
package com.alsatra.wellsitenavigatorusa.common.widgets

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.alsatra.wellsitenavigatorusa.R
import app.databinding.MapToolbarBinding
import kotlin.Unit
import kotlin.jvm.JvmOverloads

class MapToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE
) : FrameLayout(context, attrs, defStyleAttr)
{
    val binding: MapToolbarBinding
    /**
     * Loaded at construction so that setBackArrow can reuse it.
     */
    private val backArrowIcon = ContextCompat.getDrawable(context, R.drawable.ic_back_arrow_map)

    val view: View

    init {

        view = View.inflate(context, R.layout.map_toolbar, this)
        binding = MapToolbarBinding.bind(view)
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.DefaultToolbar)

        val isVisible = typedArray.getBoolean(0, false)
        if(isVisible) {
            // For example, a landscape screen skips the inset even when the attribute is true.
            if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                applyStatusBarInset()
            }
        }
        binding.toolbar.setNavigationOnClickListener {
            (context as? Activity)?.finish()
        }

    }

    fun setBackArrow(callback: () -> Unit) {
        with(binding.toolbar) {
            // Because of this guard, only the first call's callback takes effect.
            if(navigationIcon == null) {
                navigationIcon = backArrowIcon
                setNavigationOnClickListener { callback() }
            }
        }
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }
}
