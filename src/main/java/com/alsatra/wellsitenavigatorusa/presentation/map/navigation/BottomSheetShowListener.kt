/*
 * Makes a bottom sheet dialog open at full display height once it appears. onShow finds the
 * sheet's container view, sets its height to the display height in pixels, and puts its behavior
 * in the expanded state with hiding turned off.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation

import android.app.Activity
import android.content.DialogInterface
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alsatra.wellsitenavigatorusa.R

class BottomSheetShowListener(private val fragment: RateRouteSheetModalFragment): DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        // The dialog must be a BottomSheetDialog whose layout contains design_bottom_sheet, or the
        // cast or the !! throws.
        val bottomSheetDialog = di as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        val sheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
        val layoutParamsSheet: ViewGroup.LayoutParams? = bottomSheet.layoutParams
        val metrics = DisplayMetrics()
        val activity = fragment.context as? Activity
        // If the fragment's context is not an Activity, the metrics are never filled in.
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        val screenHeight = metrics.heightPixels
        layoutParamsSheet?.height = screenHeight
        bottomSheet.layoutParams = layoutParamsSheet
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        sheetBehavior.isHideable = false
        sheetBehavior.skipCollapsed = false
    }
}
