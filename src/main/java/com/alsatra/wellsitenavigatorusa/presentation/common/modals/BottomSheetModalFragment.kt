/*
 * Hosts a subclass-supplied view binding inside a shared bottom-sheet wrapper and styles the sheet
 * around it. onCreateView wraps the subclass content, onCreateDialog configures the sheet behavior
 * once the dialog shows, and onViewCreated sizes and draws the rounded top edge. A sheet callback
 * then ties drag position to the edge's corner radius and the handle image's alpha, and dismisses
 * the fragment when the sheet is hidden. Each resume also logs a screen-view analytics event named
 * after the concrete subclass.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.extensions.InitialPadding
import app.databinding.BottomSheetModalBinding
import com.alsatra.wellsitenavigatorusa.common.extensions.doOnApplyWindowInsets

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics

import kotlin.math.roundToInt

abstract class BottomSheetModalFragment<B : ViewBinding> : BottomSheetDialogFragment() {

    /**
     * Called as (inflater, parent, attachToParent) so that subclasses can pass their generated
     * binding's inflate function by reference.
     */
    abstract val bindingProvider: Function3<LayoutInflater, ViewGroup?, Boolean, B>
    /**
     * Set only in onCreateView, so reading it before the view exists throws.
     */
    lateinit var binding: B

    /**
     * Stored in onAttach and read later by the dialog's show listener to reach the window manager.
     */
    private lateinit var mContext: Context
    private lateinit var fragmentBinding: BottomSheetModalBinding

    override fun getTheme() = R.style.BottomSheetTheme

    override fun onAttach(context: Activity) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Sheet setup waits for the show event because the design_bottom_sheet view is looked up
        // inside the shown dialog.
        dialog.setOnShowListener { dialogInterface ->
            val wm: WindowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val point = Point()
            wm.defaultDisplay.getRealSize(point)
            val deviceHeight = point.y

            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet!!)
            bottomSheet.foregroundGravity = Gravity.BOTTOM
            bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
            // With skipCollapsed set, dragging down from expanded goes straight to hidden, which
            // the callback turns into dismiss.
            bottomSheetBehavior.skipCollapsed = true
            // The peek height is 90% of the real display height, e.g. a 2000 px tall display gives
            // a peek of 1800 px.
            bottomSheetBehavior.peekHeight = (deviceHeight * HALF_EXPANDED_RATIO).roundToInt()
        }

        return dialog
    }

    /**
     * Final, so subclasses provide content only through bindingProvider and cannot replace the
     * wrapper.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bottom_sheet_modal, container, false)

        fragmentBinding = BottomSheetModalBinding.bind(view)
        // Inflated with the wrapper root as parent for layout params but not attached, then added
        // explicitly with full width and content height.
        binding = bindingProvider(layoutInflater, fragmentBinding.root, false)
        fragmentBinding.root.addView(
            binding.root,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        return fragmentBinding.root
    }

    override fun onResume() {
        super.onResume()

        // The concrete subclass's simple name serves as both screen name and screen class.
        val params = Bundle().apply {
            val name = this@BottomSheetModalFragment::class.java.simpleName
            putString(FirebaseAnalytics.Param.SCREEN_NAME, name)
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, name)
        }
        FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }

    override fun onStart() {
        super.onStart()

        // Turning off fitsSystemWindows on the dialog container stops it from padding for system
        // bars, so the top edge view's inset-based height handles the status bar.
        dialog?.window?.findViewById<View>(R.id.container)?.fitsSystemWindows = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentBinding.bottomSheetModalTopEdgeView.doOnApplyWindowInsets { v, insets, initialPadding ->
            applyWindowInsets(v, insets, initialPadding)
        }

        // Starts fully rounded with the handle image opaque, matching a sheet at rest.
        updateTopEdgeView(CORNER_RADIUS, 1f)
    }

    private fun updateTopEdgeView(radius: Float, alpha: Float) {
        DRAWABLE_TOP_EDGE.apply {
            // Only the first four radii, the top-left and top-right corner pairs, are rounded; the
            // bottom corners stay square.
            cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
            val backgroundColor = ContextCompat.getColor(
                requireContext(),
                R.color.edge_background
            )
            setColor(backgroundColor)
        }

        fragmentBinding.bottomSheetModalTopEdgeView.background = DRAWABLE_TOP_EDGE
        fragmentBinding.imageView.alpha = alpha
    }

    private val bottomSheetCallback = object : ModalCallback() {
        override fun onStateChanged(bottomSheet: View, state: Int) {
            when (state) {
                BottomSheetBehavior.STATE_HIDDEN -> dismiss()
            }
        }

        // Positive offsets shrink radius and alpha together, e.g. an offset of 0.5 gives half the
        // corner radius and alpha 0.5, reaching zero fully expanded; zero or negative offsets
        // restore the resting look.
        override fun onSlideImpl(bottomSheet: View, slideOffset: Float) {
            if (slideOffset > 0) {
                updateTopEdgeView(CORNER_RADIUS * (1 - slideOffset), 1 - slideOffset)
            } else {
                updateTopEdgeView(CORNER_RADIUS, 1f)
            }
        }
    }

    companion object {

        private val DRAWABLE_TOP_EDGE = GradientDrawable()

        /**
         * 20 dp converted to pixels with the system display metrics and truncated, e.g. density
         * 2.625 gives 52.5 px, stored as 52.
         */
        private val CORNER_RADIUS = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            20f,
            Resources.getSystem().displayMetrics
        ).toInt().toFloat()

        private const val HALF_EXPANDED_RATIO = 0.9f

        private fun applyWindowInsets(
            topEdgeView: View,
            windowInsets: WindowInsets,
            initialPadding: InitialPadding
        ) {
            val topEdgeViewParams = topEdgeView.layoutParams
            // The top edge view becomes exactly as tall as the top system window inset; the
            // initial padding is not used.
            topEdgeViewParams.height = windowInsets.systemWindowInsetTop
            topEdgeView.layoutParams = topEdgeViewParams
        }
    }
}
