/*
 * Validates a trial signup field when it loses focus and resets it to the default state when it
 * gains focus, so an earlier error is cleared while the user edits. Kind 0 handles the email
 * field, held in the binding's container view. Any other kind handles the password field, held in
 * recyclerView. Validation results go to the fragment's view model rather than being shown here.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup

import android.view.View
import app.databinding.FragmentStartTrialSignupBinding
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText

class FieldFocusListener(
    @JvmField val binding: FragmentStartTrialSignupBinding,
    @JvmField val fragment: StartTrialSignupFragment,
    @JvmField val kind: Int,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean): Unit = when (kind) {
        0 -> {
            if (!hasFocus) {
                val b2 = binding
                val text = (b2.container as WellsiteEditText).text?.toString() ?: ""
                // The email is trimmed before validation, but the password below is passed as
                // typed. An empty field yields an empty string, never null.
                fragment.viewModel.validateEmail(text.trim())
            } else {
                val b2 = binding
                (b2.container as WellsiteEditText).state =
                    WellsiteEditText.State.DEFAULT
            }
            Unit
        }
        else -> {
            if (!hasFocus) {
                val b2 = binding
                val password = (b2.recyclerView as WellsiteEditText).text?.toString() ?: ""
                fragment.viewModel.validatePassword(password)
            } else {
                val b2 = binding
                (b2.recyclerView as WellsiteEditText).state =
                    WellsiteEditText.State.DEFAULT
            }
            Unit
        }
    }
}
