/*
 * Handles the Next button on three signup pages chosen by mode, casting the fragment to the page
 * type that mode expects. Mode 0 advances only when both names are flagged valid, and mode 1 only
 * when the password flag is true. Any other mode submits the signup without a check. A failed
 * check shows a long toast with a fixed message.
 */
package onboarding.signup.handlers

import android.widget.Toast
import android.os.Build
import android.view.View
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.SignupNamesFragment
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.SignupPasswordFragment
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.SignupStatesFragment
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.common.BaseSignupPageFragment

class SignupNextClickListener(val fragment: BaseSignupPageFragment, val mode: Int) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (mode) {
            // A fragment of a different type from the one this mode expects throws
            // ClassCastException at the cast.
            0 -> {
                (fragment as SignupNamesFragment).apply {
                    // Only an explicit true passes, so a validity value that was never set counts
                    // as invalid.
                    if (signupPagerViewModel.firstNameValid.value == true && signupPagerViewModel.lastNameValid.value == true) {
                        signupPagerViewModel.navigateToPage(page)
                    } else {
                        val context = requireContext()
                        if (Build.VERSION.SDK_INT >= 28) {
                            context.mainExecutor.execute { Toast.makeText(context, "Please fill first name and last name inputs", Toast.LENGTH_LONG).show() }
                        } else {
                            Toast.makeText(context, "Please fill first name and last name inputs", Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
            1 -> {
                (fragment as SignupPasswordFragment).apply {
                    // dialogMessage serves as the password validity flag here; null or false keeps
                    // the user on this page.
                    if (signupPagerViewModel.dialogMessage.value == true) {
                        signupPagerViewModel.navigateToPage(fragment.page)
                    } else {
                        val context = requireContext()
                        if (Build.VERSION.SDK_INT >= 28) {
                            context.mainExecutor.execute { Toast.makeText(context, "Password not valid", Toast.LENGTH_LONG).show() }
                        } else {
                            Toast.makeText(context, "Password not valid", Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
            else -> {
                (fragment as SignupStatesFragment).apply {
                    // Nothing is validated before the signup is submitted from this page.
                    signupPagerViewModel.submitSignup()
                }
            }
        }
    }

}
