/*
 * Keeps the map bottom sheet's look in step with its drag. Each slide fades the collapsed sheet's
 * container and the expanded sheet's header, and it raises the sliding layer by the sheet height
 * times the offset. Any failure is logged under "BottomSheet", and that update is dropped.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import timber.log.Timber
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.alsatra.wellsitenavigatorusa.presentation.common.modals.ModalCallback

class MapBottomSheetCallback(@JvmField val fragment: MapFragment) : ModalCallback() {

    // Cross-fades the collapsed and expanded sheet views and moves the sliding layer with the sheet
    override fun onSlideImpl(bottomSheet: View, slideOffset: Float) {
        // If the binding throws or is null, this slide changes nothing.
        val text = try {
            fragment.binding
        } catch (e: Exception) {
            Timber.tag("BottomSheet").e(e)
            return
        }
        if (text == null) return
        val d = text.slidingLayer
        val view = text.collapsedSheet
        val itemImpl = text.expandedSheet.header
        val i: Int = try {
            itemImpl.visibility
        } catch (e: Exception) {
            Timber.tag("BottomSheet").e(e)
            return
        }
        val hmm = view.scrollContainer as ConstraintLayout
        try {
            // While the header is GONE, visibility and translation stay as they are, but the
            // alphas below are still set.
            if (i != View.GONE) {
                when {
                    slideOffset == 0.0f -> {
                        itemImpl.visibility = View.INVISIBLE
                        hmm.visibility = View.VISIBLE
                        d.translationY = 0.0f
                    }

                    slideOffset == 1.0f -> {
                        itemImpl.visibility = View.VISIBLE
                        hmm.visibility = View.INVISIBLE
                        d.translationY = -bottomSheet.height.toFloat()
                    }

                    else -> {
                        itemImpl.visibility = View.VISIBLE
                        hmm.visibility = View.VISIBLE
                        // For example, a height of 800 and an offset of 0.25 give a translation of
                        // -200.
                        d.translationY = -bottomSheet.height.toFloat() * slideOffset
                    }
                }

            }

            // At an offset of 0.25, the container's alpha is 0.75 and the header's is 0.25.
            hmm.alpha = 1 - slideOffset
            itemImpl.alpha = slideOffset
        } catch (e: Exception) {
            Timber.tag("BottomSheet").e(e)
        }
    }

    /**
     * State changes are ignored; only the slide drives these visuals.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {}
}
