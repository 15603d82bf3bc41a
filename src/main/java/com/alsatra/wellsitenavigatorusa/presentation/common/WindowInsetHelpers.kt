/*
 * Three helpers register a callback through doOnApplyWindowInsets that pads a view by the system
 * window insets on its top, its bottom or both sides. Each new value is initialPadding plus the
 * inset, not the current padding plus the inset. So the result depends only on those two numbers:
 * an initial bottom of 16 px and an inset of 48 px give 64 px.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common

import android.view.View
import com.alsatra.wellsitenavigatorusa.common.extensions.doOnApplyWindowInsets

fun applyWindowInsetBottom(view: View) {
    view.doOnApplyWindowInsets { v, insets, initialPadding ->

        val bottom = initialPadding.bottom + insets.systemWindowInsetBottom

        // Relative padding keeps the current start and end values, so only the bottom side
        // changes.
        v.setPaddingRelative(
            v.paddingStart,
            v.paddingTop,
            v.paddingEnd,
            bottom
        )
    }
}

fun applyWindowInsetTop(view: View) {
    view.doOnApplyWindowInsets { v, insets, initialPadding ->

        val top = initialPadding.top + insets.systemWindowInsetTop

        // Only the top changes, and the bottom keeps whatever padding the view currently has.
        v.setPaddingRelative(
            v.paddingStart,
            top,
            v.paddingEnd,
            v.paddingBottom
        )
    }
}

fun applyWindowInsetTopAndBottom(view: View) {
    view.doOnApplyWindowInsets { v, insets, initialPadding ->

        val bottom = initialPadding.bottom + insets.systemWindowInsetBottom
        val top = initialPadding.top + insets.systemWindowInsetTop

        // Both sums are computed before a single setPaddingRelative call, which keeps start and
        // end as they are.
        v.setPaddingRelative(
            v.paddingStart,
            top,
            v.paddingEnd,
            bottom
        )
    }
}
