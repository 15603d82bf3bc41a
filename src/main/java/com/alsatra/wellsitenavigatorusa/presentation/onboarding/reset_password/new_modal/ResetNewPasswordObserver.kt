/*
 * Applies view-model changes to the form, with one instance per LiveData and the type choosing the
 * branch. Types 0 and 1 set error state on the two inputs, 2 shows or dismisses the loading
 * dialog, 3 and 4 show toasts, and any other type leaves the screen after a successful reset.
 * Branch 0 reads the value from the view model, while the other branches cast the value passed to
 * onChanged.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.reset_password.new_modal

import android.widget.Toast
import helpers.FragmentHelper
import android.os.Build
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText

class ResetNewPasswordObserver(private val fragment: ResetNewPasswordModalFragment, private val type: Int): Observer<Any?> {
    override fun onChanged(t: Any?) {
        when(type) {
            0 -> { // passwordValid
                val model = fragment.viewModel
                // A null value counts as valid, so no error is shown.
                val passwordValid = model.passwordValid.value ?: true
                val firstInputView = fragment.binding.firstInput
                if (!passwordValid) {
                    val errorText = fragment.getString(R.string.onboarding_password_too_short)
                    firstInputView.state = WellsiteEditText.State.ERROR
                    firstInputView.setErrorText(errorText)
                } else {
                    firstInputView.state = WellsiteEditText.State.DEFAULT
                    firstInputView.setErrorText("")
                }
            }
            1 -> { // passwordMatch
                // Null and false both show the mismatch error; only true clears it.
                val passwordsMatch = t as Boolean?
                val binding = fragment.binding
                if (passwordsMatch == true) {
                    binding.secondInput.state = WellsiteEditText.State.DEFAULT
                    binding.secondInput.setErrorText("")
                } else {
                    binding.secondInput.state = WellsiteEditText.State.ERROR
                    val errorText = fragment.getString(R.string.onboarding_password_no_match)
                    binding.secondInput.setErrorText(errorText)
                }
            }
            2 -> { // loading
                val loading = t as Boolean
                if (loading) {
                    // The dialog is kept on the fragment so that the next false value can dismiss
                    // it.
                    fragment.dialog = FragmentHelper.showLoadingDialog(fragment)
                } else {
                    fragment.dialog?.dismiss()
                }
            }
            3 -> { // success handler
                val successMessage = t as String?
                val activity = fragment.requireContext()
                Toast.makeText(activity, successMessage, Toast.LENGTH_SHORT).show()
            }
            4 -> { // error message handler
                val errorMessage = t as String
                val activity = fragment.requireContext()
                // mainExecutor exists from API 28; below that the message is shown directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // The toast is posted to the main executor instead of being shown in place.
                    activity.mainExecutor.execute { Toast.makeText(activity, errorMessage, DUMMY).show() }
                } else {
                    Toast.makeText(activity, errorMessage, DUMMY).show()
                }
            }
            else -> { // reset succeeded
                // Only true navigates; false does nothing.
                if (t as Boolean) {
                    NavHostFragment.findNavController(fragment).popBackStack()
                }
            }
        }
    }

    companion object {
        private const val DUMMY = 1
    }
}
