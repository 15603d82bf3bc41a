/*
 * Pushes each edit of a password field into the fragment's view model, with kind selecting the
 * field. Kind 0 writes newPassword, kind 1 writes oldPassword and any other kind writes
 * confirmPassword; kinds other than 0 also recompute validity flags.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.my_account

import android.text.Editable
import com.alsatra.wellsitenavigatorusa.presentation.common.SimpleTextWatcher

class SettingsChangePasswordTextWatcher(val fragment: SettingsChangePasswordFragment, val kind: Int) : SimpleTextWatcher {
    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {
                // A null Editable becomes the string "null" through Kotlin's toString.
                val text = s.toString()

                fragment.viewModel.apply {
                    newPassword.value = text
                }
            }
            1 -> {
                val text = s.toString()

                fragment.viewModel.apply {
                    // The trimmed length decides validity: "  abc12 " trims to five characters and
                    // gives false.
                    oldPasswordValid.value = text.trim().length >= 6
                    // This check reads confirmPassword before oldPassword is updated, so it
                    // compares the new text with the stored confirmation.
                    newPasswordValid.value = text == confirmPassword.value
                    oldPassword.value = text
                }
            }
            else -> {
                val text = s.toString()

                fragment.viewModel.apply {
                    newPasswordValid.value = oldPassword.value == text && oldPassword.value != null
                    confirmPassword.value = text
                }
            }
        }
    }
}
