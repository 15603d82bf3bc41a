package com.alsatra.wellsitenavigatorusa.common.widgets

import android.view.View
import com.alsatra.wellsitenavigatorusa.common.extensions.doOnApplyWindowInsets

/**
 * Keeps the toolbar's initial top padding and adds the status bar's inset to it, so the toolbar
 * content sits below the status bar.
 */
internal fun View.applyStatusBarInset() =
    doOnApplyWindowInsets { v, windowInsets, padding ->
        v.setPaddingRelative(
            v.paddingStart,
            windowInsets.systemWindowInsetTop + padding.top,
            v.paddingEnd,
            v.paddingBottom
        )
    }
