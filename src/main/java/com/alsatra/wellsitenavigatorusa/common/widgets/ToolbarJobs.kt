/*
 * Toolbar view that inflates toolbar_jobs into itself and sets its title and navigation icon from
 * the AppToolbar XML attributes, then makes the navigation icon press back on the hosting
 * Activity.
 */
package com.alsatra.wellsitenavigatorusa.common.widgets

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.alsatra.wellsitenavigatorusa.R
import app.databinding.ToolbarJobsBinding

class ToolbarJobs @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs, DEFAULT_FLAGS) {

    private val rootView: View
    val binding: ToolbarJobsBinding

    init {
        // Both icons are loaded up front, whether or not either one is used.
        val primary_attributes = ContextCompat.getDrawable(context, R.drawable.primary_attributes)
        val ic_chevron_left = ContextCompat.getDrawable(context, R.drawable.ic_chevron_left)

        // With this as root, inflate attaches the layout and returns this view itself, so rootView
        // is the toolbar.
        rootView = inflate(context, R.layout.toolbar_jobs, this)
        binding = ToolbarJobsBinding.bind(rootView)
        applyStatusBarInset()
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppToolbar)
        binding.toolbarTitle.text = typedArray.getString(R.styleable.AppToolbar_toolbar_title)
        val isLeftChevron = typedArray.getBoolean(R.styleable.AppToolbar_left_chevron_icon, false)
        val isLeftListIcon = typedArray.getBoolean(R.styleable.AppToolbar_left_list_icon, false)
        // If both flags are set, the list icon wins because it is assigned last.
        if (isLeftChevron) {
            binding.toolbar.navigationIcon = ic_chevron_left
        }
        if (isLeftListIcon) {
            binding.toolbar.navigationIcon = primary_attributes
        }
        typedArray.recycle()
        // Back runs only when the view's context is an Activity itself; a wrapped context makes
        // the click do nothing.
        binding.toolbar.setNavigationOnClickListener {
            (it.context as? Activity)?.onBackPressed()
        }
    }

    val view: View
        get() = rootView

    /**
     * Overrides the title read from XML at runtime.
     */
    fun setTitle(title : String){
        binding.toolbarTitle.text = title
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
