/*
 * Feeds each edit of a password field into the fragment's view model, where the fragment's
 * observers turn the resulting flags into field errors.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.reset_password.new_modal

import android.text.Editable
import com.alsatra.wellsitenavigatorusa.presentation.common.SimpleTextWatcher

class PasswordTextWatcher(private val fragment: ResetNewPasswordModalFragment, private val type: Int): SimpleTextWatcher {
    override fun afterTextChanged(s: Editable?) {
        when(type) {
            0 -> {
                val enteredText = s.toString()
                val model = fragment.viewModel
                // Only the trimmed length counts, so "  abc12  " has five characters and is
                // invalid.
                model.passwordValid.value = enteredText.trim().length >= 6
                model.password = enteredText
            }
            else -> {
                val enteredText = s.toString()
                val model = fragment.viewModel
                // Compares with the untrimmed password, and only this branch recomputes the flag.
                model.passwordsMatch.value = model.password == enteredText
                model.confirmPassword = enteredText
            }
        }
    }
}
