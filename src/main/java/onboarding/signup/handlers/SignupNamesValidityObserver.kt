/*
 * Mirrors a validity value onto the names page: mode 0 updates the error state of the first-name
 * input, and any other mode updates the last-name input.
 */
package onboarding.signup.handlers

import androidx.lifecycle.Observer
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.SignupNamesFragment

class SignupNamesValidityObserver(val fragment: SignupNamesFragment, val mode: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        // The value is cast to a nullable Boolean, so a null reaches updateErrorState unchanged
        // and a non-Boolean value throws ClassCastException.
        val show  = t as Boolean?
        when (mode) {
            0 -> {
                with(fragment) {
                    updateErrorState(binding.signUpFirstNameInput, show)
                }
            }
            else -> {
                with(fragment) {
                    updateErrorState(binding.signUpLastNameInput, show)
                }
            }
        }
    }
}
