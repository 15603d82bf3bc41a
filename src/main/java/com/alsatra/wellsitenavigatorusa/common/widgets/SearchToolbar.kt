/*
 * Inflates the search_toolbar layout, binds it and always applies the status-bar inset. The first
 * SearchToolbar attribute, false by default, decides whether the back arrow is shown. A navigation
 * click finishes the hosting Activity, and no setter here changes that.
 */
package com.alsatra.wellsitenavigatorusa.common.widgets

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.alsatra.wellsitenavigatorusa.R
import app.databinding.SearchToolbarBinding
import kotlin.jvm.JvmOverloads

class SearchToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: SearchToolbarBinding

    init {
        val backArrow: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_back_arrow)
        binding = SearchToolbarBinding.bind(View.inflate(context, R.layout.search_toolbar, this))

        // Unlike the other toolbars, the inset here is applied unconditionally.
        applyStatusBarInset()

        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.SearchToolbar)
        val isVisible = typedArray.getBoolean(0, false)
        // Recycled right after the single read, before the value is used.
        typedArray.recycle()

        if(isVisible) {
            binding.toolbar.navigationIcon = backArrow
        }

        // The listener is set even when no back arrow was assigned.
        binding.toolbar.setNavigationOnClickListener {
            (context as? Activity?)?.finish()
        }
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }
}
