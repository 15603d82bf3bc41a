/*
 * Checks the signup screen's layout once. On the first global layout pass, the listener
 * unregisters itself. If the content is taller than the scroll view, it sets a 20 dp top margin on
 * the logo, the title and the email input.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup

import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ScrollView
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams

class SignupScrollListener(
    private val scrollView: ScrollView,
    private val fragment: StartTrialSignupFragment,
    private val content: View
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removing the listener first makes this a one-shot check, so the layout pass set off by
        // the margin change does not run it again.
        scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)

        if (content.height > scrollView.height) {
            Log.d("TAG", "ScrollView is scrollable.")
            // A null binding leaves every margin unchanged.
            fragment.binding?.let {
                setTopMargin(it.signUpWellsiteLogo, 20)
                setTopMargin(it.signUpTitleText, 20)
                setTopMargin(it.signUpEmailInput, 20)
            }

        } else {
            Log.d("TAG", "ScrollView not scrollable.")
        }
    }

    /** Offsets a header view by the given top margin in dp. */
    private fun setTopMargin(view: View, dp: Int) {
        // With a density of 2.75, 20 dp becomes 55 px, and toInt drops any fraction.
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = (dp * view.resources.displayMetrics.density).toInt() }
    }
}
