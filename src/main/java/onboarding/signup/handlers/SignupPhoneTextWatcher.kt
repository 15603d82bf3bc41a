/*
 * Stores phone-page input in the view model. Mode 0 checks the text against a phone pattern and
 * saves both the result flag and the raw text. Any other mode saves the text as the other source.
 */
package onboarding.signup.handlers

import android.text.Editable
import com.alsatra.wellsitenavigatorusa.presentation.common.SimpleTextWatcher
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.SignupPhoneFragment

class SignupPhoneTextWatcher(private val fragment: SignupPhoneFragment, private val mode: Int) :
    SimpleTextWatcher {
    override fun afterTextChanged(p0: Editable?) {
        when (mode) {
            0 -> {

                val phone = p0.toString()
                // The pattern allows an optional +1, a three-digit area code with or without
                // parentheses, then groups of three and four digits with an optional space or dash
                // between groups. For example, "+1 (123) 456-7890" and "1234567890" match, but
                // "456-7890" does not.
                val pattern = "^(\\+?1\\s?)?((\\([0-9]{3}\\))|[0-9]{3})[\\s-]?[0-9]{3}[\\s-]?[0-9]{4}$"
                val regex = pattern.toRegex()
                // Because the pattern is anchored with ^ and $, containsMatchIn has to match the
                // whole string.
                val isValid = regex.containsMatchIn(phone)
                with(fragment) {
                    with(signupPagerViewModel) {
                        phoneValid.setValue(isValid)
                        // this@with refers to the view model receiver, so the raw typed text is
                        // stored as the phone even when it is invalid.
                        this@with.phone = phone
                    }
                }

            }
            else -> fragment.signupPagerViewModel.otherSource = p0.toString()
        }
    }
}
