package com.alsatra.wellsitenavigatorusa.common.widgets

import actions.SetAddNoteButtonVisibilityAction
import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.compose.material3.s_2
import androidx.core.content.ContextCompat
import com.google.android.material.sidesheet.a_2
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

        // Applied unconditionally, unlike the other toolbars, which check a flag first.
        a_2.l(this, s_2(11))

        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, SetAddNoteButtonVisibilityAction.searchToolbarAttributes)
        val isVisible = typedArray.getBoolean(0, false)
        typedArray.recycle()

        // Without the flag there is no navigation icon, so the finish handler below has nothing to
        // tap.
        if(isVisible) {
            binding.toolbar.navigationIcon = backArrow
        }

        binding.toolbar.setNavigationOnClickListener {
            (context as? Activity?)?.finish()
        }
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }
}
