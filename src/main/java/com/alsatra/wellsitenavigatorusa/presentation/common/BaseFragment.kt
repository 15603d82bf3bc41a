/*
 * Shared base fragment that gives subclasses window-inset padding helpers, a dp-to-pixel
 * converter, a screen_view analytics event on every resume and a builder for a non-cancelable
 * modal dialog. Each inset helper registers a callback through doOnApplyWindowInsets. The callback
 * adds the current system inset to the InitialPadding value it is handed, not to the view's
 * current padding. The modal inflates its own layout and wires up to three buttons, each of which
 * dismisses the dialog.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import androidx.fragment.app.Fragment
import app.databinding.RecordNavigationBinding
import com.alsatra.wellsitenavigatorusa.common.extensions.doOnApplyWindowInsets
import com.google.firebase.analytics.FirebaseAnalytics
import com.alsatra.wellsitenavigatorusa.common.extensions.InitialPadding

/**
 * Base [Fragment] with helpers for window insets, screen analytics and modal dialogs.
 */
abstract class BaseFragment : Fragment() {

    /**
     * Only the bottom edge changes; start, top and end keep whatever the view has at dispatch
     * time.
     */
    fun applyWindowInsetBottom(view: View) {
        view.doOnApplyWindowInsets { v, windowInsets, padding -> applyBottomInsetPadding(v, windowInsets, padding) }
    }

    fun applyWindowInsetTop(view: View) {
        view.doOnApplyWindowInsets { v, windowInsets, padding -> applyTopInsetPadding(v, windowInsets, padding) }
    }

    fun applyWindowInsetTopAndBottom(view: View) {
        view.doOnApplyWindowInsets { v, windowInsets, padding ->

            applyTopAndBottomInsetPadding(v, windowInsets, padding)
        }
    }

    companion object {

        /**
         * Example: padding.bottom 16 and an inset of 48 give 64. A later dispatch with an inset of
         * 0 gives 16 again, because the base is padding.bottom and not v.paddingBottom.
         */
        private fun applyBottomInsetPadding(
            v: View,
            windowInsets: WindowInsets,
            padding: InitialPadding
        ) {
            v.setPaddingRelative(
                v.paddingStart,
                v.paddingTop,
                v.paddingEnd,
                padding.bottom + windowInsets.systemWindowInsetBottom
            )
        }

        /**
         * Mirrors the bottom variant for the top edge, leaving the bottom untouched.
         */
        private fun applyTopInsetPadding(
            v: View,
            windowInsets: WindowInsets,
            padding: InitialPadding
        ) {
            v.setPaddingRelative(
                v.paddingStart,
                padding.top + windowInsets.systemWindowInsetTop,
                v.paddingEnd,
                v.paddingBottom
            )
        }

        /**
         * Applies both edges in one call, so the two edges do not overwrite each other's result.
         */
        private fun applyTopAndBottomInsetPadding(
            v: View,
            windowInsets: WindowInsets,
            padding: InitialPadding
        ) {
            v.setPaddingRelative(
                v.paddingStart,
                padding.top + windowInsets.systemWindowInsetTop,
                v.paddingEnd,
                padding.bottom + windowInsets.systemWindowInsetBottom
            )
        }
    }

    /**
     * Example: 10 dp at a density of 2.0 gives 20 px. It reads the fragment's resources, so it
     * throws IllegalStateException if the fragment is not attached.
     */
    fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        )
    }

    /**
     * Logs a "screen_view" event named after the concrete fragment class each time it resumes.
     */
    override fun onResume() {
        super.onResume()
        val bundle = Bundle().apply {
            // Uses the runtime subclass's simple name, so each concrete screen logs its own name.
            val name = this@BaseFragment.javaClass.simpleName
            putString(FirebaseAnalytics.Param.SCREEN_NAME, name)
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, name)
        }
        FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    fun popUpModal(
        title: String,
        message: String,
        btnPrimaryText: String,
        btnOptionalText: String? = null,
        confirmAction: () -> Unit,
        optionalDismissFirst: (() -> Unit)? = null,
        dismissAction: (() -> Unit)? = null,
        hideSecondaryButton: Boolean = false,
    ): Dialog {

        // Inflated without a parent, so setContentView below supplies the container.
        val binding = RecordNavigationBinding.inflate(LayoutInflater.from(requireContext()))

        val dialog = Dialog(requireContext())

        // Android requires requestFeature to run before setContentView, so this order must be
        // kept.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background, so only the inflated layout's own background is
        // visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog.setContentView(binding.root)
        // Runs after setContentView so the window spans the full width and sizes its height to the
        // content.
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Back presses and outside touches do nothing; only the buttons close the dialog.
        dialog.setCancelable(false)

        binding.title.text = title
        binding.subTitle.text = message
        binding.btnPrimary.text = btnPrimaryText


        // The confirm action runs before the dialog is dismissed.
        binding.btnPrimary.setOnClickListener {
            confirmAction()
            dialog.dismiss()
        }

        // The optional button appears only when text is given. Without it, the primary button's
        // bottom margin becomes 70 raw pixels, not dp.
        if (btnOptionalText != null) {
            binding.btnOptional.apply {
                visibility = View.VISIBLE
                text = btnOptionalText
                setOnClickListener {
                    optionalDismissFirst?.invoke()
                    dialog.dismiss()
                }
            }
        } else {
            val param = binding.btnPrimary.layoutParams as ViewGroup.MarginLayoutParams
            param.bottomMargin = 70
            binding.btnPrimary.layoutParams = param
        }

        // Unlike the primary button, cancel dismisses first and then runs dismissAction.
        binding.btnCancel.setOnClickListener {
            dialog.dismiss()
            dismissAction?.invoke()
        }

        // This hides the cancel button, not the optional one.
        if (hideSecondaryButton) {
            binding.btnCancel.visibility = View.GONE
        }

        dialog.show()
        // Returned already showing, so the caller can dismiss it programmatically.
        return dialog
    }
}
