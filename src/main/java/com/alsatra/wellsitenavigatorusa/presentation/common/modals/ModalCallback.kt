/*
 * Filters bottom-sheet slide callbacks so subclasses get onSlideImpl only when the offset changes;
 * the first callback always passes because the last offset starts as null.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

abstract class ModalCallback: BottomSheetBehavior.BottomSheetCallback() {
    private var slideOffset: Float? = null

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        if (this.slideOffset != slideOffset) {
            this.slideOffset = slideOffset
            onSlideImpl(bottomSheet, slideOffset)
        }
    }
    abstract fun onSlideImpl(bottomSheet: View, slideOffset: Float)
}
