/*
 * Inflates the choose_subscription_toolbar layout into this FrameLayout and keeps its binding. The
 * first DefaultToolbar attribute, true by default, decides whether the status-bar inset is
 * applied. The navigation button finishes the hosting Activity until setOnCloseClickListener
 * replaces that listener.
 */
package com.alsatra.wellsitenavigatorusa.common.widgets

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.alsatra.wellsitenavigatorusa.R
import app.databinding.ChooseSubscriptionToolbarBinding
import kotlin.jvm.JvmOverloads

class ChooseSubscriptionToolbar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = DEFAULT_STYLE
    ) : FrameLayout(context, attrs, defStyleAttr) {
    var view: View
    var binding: ChooseSubscriptionToolbarBinding
    init {
        view = View.inflate(context, R.layout.choose_subscription_toolbar, this)
        binding = ChooseSubscriptionToolbarBinding.bind(view)
        // The attributes are read by index, so index 0 depends on the attribute order in the
        // DefaultToolbar styleable.
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.DefaultToolbar)
        val isVisible = typedArray.getBoolean(0, true)
        val currentOrientation = resources.configuration.orientation

        if(isVisible) {
            view.applyStatusBarInset()
        }
        // The safe cast turns the click into a no-op when the context is not an Activity, for
        // example a wrapped context.
        binding.toolbar.setNavigationOnClickListener {
            (context as? Activity)?.finish()
        }
    }
    /** The navigation button runs [onClose] instead of finishing the activity. */
    fun setOnCloseClickListener(onClose: () -> Unit) {
        binding.toolbar.setNavigationOnClickListener { onClose() }
    }

    companion object {
        /**
         * Zero means no default style attribute is used.
         */
        private const val DEFAULT_STYLE = 0
    }
}
