/*
 * Toolbar view for the jobs filter screen that inflates toolbar_jobs_filter into itself and reads
 * the title and navigation icon choice from the AppToolbar XML attributes. Its navigation icon
 * presses back on the hosting Activity.
 */
package com.alsatra.wellsitenavigatorusa.common.widgets

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.alsatra.wellsitenavigatorusa.R
import app.databinding.ToolbarJobsFilterBinding

class ToolbarJobsFilter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs, DEFAULT_FLAGS) {

    private val rootView: View
    val binding: ToolbarJobsFilterBinding

    init {
        val primary_attributes = ContextCompat.getDrawable(context, R.drawable.primary_attributes)
        val ic_chevron_left = ContextCompat.getDrawable(context, R.drawable.ic_chevron_left)

        // Because this is passed as root, the returned view is this toolbar itself, so view and
        // rootView point to it.
        rootView = inflate(context, R.layout.toolbar_jobs_filter, this)
        binding = ToolbarJobsFilterBinding.bind(rootView)
        applyStatusBarInset()
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppToolbar)
        binding.toolbarTitle.text = typedArray.getString(R.styleable.AppToolbar_toolbar_title)
        val isLeftChevron = typedArray.getBoolean(R.styleable.AppToolbar_left_chevron_icon, false)
        val isLeftListIcon = typedArray.getBoolean(R.styleable.AppToolbar_left_list_icon, false)
        // When both attributes are true, the list icon replaces the chevron, since it is set
        // second.
        if (isLeftChevron) {
            binding.toolbar.navigationIcon = ic_chevron_left
        }
        if (isLeftListIcon) {
            binding.toolbar.navigationIcon = primary_attributes
        }
        // The typed array is recycled only after every attribute has been read.
        typedArray.recycle()
        // The cast fails quietly for a context that is not an Activity, and then the press is
        // ignored.
        binding.toolbar.setNavigationOnClickListener {
            (it.context as? Activity)?.onBackPressed()
        }
    }

    val view: View
        get() = rootView

    /**
     * Replaces the XML title at runtime.
     */
    fun setTitle(title : String){
        binding.toolbarTitle.text = title
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
