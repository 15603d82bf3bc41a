/*
 * Inflates the default_toolbar layout and configures it from five DefaultToolbar attributes read
 * by index, all defaulting to false or null. Index 0 controls the status-bar inset, 1 the back
 * arrow, 2 the close icon, 3 the userTypeCodeText visibility and 4 the title. Until
 * setNavigationOnClickListener supplies its own action, the navigation button finishes the hosting
 * Activity. The public setters only rewire listeners or the title on the existing binding.
 */
package com.alsatra.wellsitenavigatorusa.common.widgets

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.extensions.setOnDoubleClickListener
import app.databinding.DefaultToolbarBinding
import kotlin.jvm.JvmOverloads
import kotlin.Unit

class DefaultToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: DefaultToolbarBinding

    val view: View

    init {
        val backArrowIcon = ContextCompat.getDrawable(context, R.drawable.ic_back_arrow)
        val closeIcon = ContextCompat.getDrawable(context, R.drawable.ic_close_24)

        view = View.inflate(context, R.layout.default_toolbar, this)
        binding = DefaultToolbarBinding.bind(view)
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.DefaultToolbar)

        // getString returns null when the attribute is absent, which leaves the title empty.
        val text = typedArray.getString(4)
        val backArrowButtonVisible = typedArray.getBoolean(1, false)
        val closeButtonVisible = typedArray.getBoolean(2, false)
        val isSelectDateVisible = typedArray.getBoolean(3, false)
        val isVisible = typedArray.getBoolean(0, false)

        binding.titleText.text = text

        if(backArrowButtonVisible) {
            binding.toolbar.navigationIcon = backArrowIcon
        }

        // When both flags are set the close icon wins, because it is assigned after the back
        // arrow.
        if(closeButtonVisible) {
            binding.toolbar.navigationIcon = closeIcon
        }
        // GONE rather than INVISIBLE, so the hidden text takes no space in the layout.
        binding.userTypeCodeText.visibility = if(isSelectDateVisible) View.VISIBLE else View.GONE

        if(isVisible) {
            view.applyStatusBarInset()
        }
        // Recycled only after every attribute has been read, since the array must not be used once
        // recycled.
        typedArray.recycle()
        binding.toolbar.setNavigationOnClickListener {
            (context as? Activity)?.finish()
        }
    }

    fun setTitle(title: String) {
        binding.titleText.text = title
    }

    /**
     * The listener's Boolean result tells Toolbar whether the click was handled.
     */
    fun setOnMenuItemClickListener(listener: (MenuItem) -> Boolean) {
        binding.toolbar.setOnMenuItemClickListener(listener)
    }

    fun setNavigationOnClickListener(action: () -> Unit) {
        binding.toolbar.setNavigationOnClickListener {
            // This simply invokes action.
            action.let { action() }
        }
    }

    fun setUserTypeCodeOnClickListener(action: () -> Unit) {
        // The action is wired through the project's setOnDoubleClickListener extension instead of
        // a plain click listener.
        binding.userTypeCodeText.setOnDoubleClickListener { action() }
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }
}
