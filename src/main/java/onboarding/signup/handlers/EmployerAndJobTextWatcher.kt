/*
 * Copies edited text into the signup view model: mode 0 stores it as the job title, and any other
 * mode stores it as the employer.
 */
package onboarding.signup.handlers

import android.text.Editable
import com.alsatra.wellsitenavigatorusa.presentation.common.SimpleTextWatcher
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.SignupEmployerAndJobFragment

class EmployerAndJobTextWatcher(
    private val fragment: SignupEmployerAndJobFragment,
    private val mode: Int
) : SimpleTextWatcher {
    override fun afterTextChanged(p0: Editable?) {
        when (mode) {
            // On a null Editable, Kotlin's toString() gives the text "null" rather than an empty
            // string.
            0 -> fragment.signupPagerViewModel.jobTitle = p0.toString()
            else -> fragment.signupPagerViewModel.employer = p0.toString()
        }
    }

}
