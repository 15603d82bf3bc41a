package onboarding.signup.handlers

import android.os.Build
import android.view.View
import com.mapbox.maps.extension.style.sources.a_2
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.SignupNamesFragment
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.SignupPasswordFragment
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.SignupStatesFragment
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.common.BaseSignupPageFragment

/**
 * The mode selects which page this listener belongs to, and the cast below throws if the fragment
 * type does not match.
 */
class SignupNextClickListener(val fragment: BaseSignupPageFragment, val mode: Int) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (mode) {
            0 -> {
                (fragment as SignupNamesFragment).apply {
                    // Both flags must be exactly true; null, meaning not yet validated, counts as
                    // invalid.
                    if (signupPagerViewModel.firstNameValid.d() == true && signupPagerViewModel.lastNameValid.d() == true) {
                        signupPagerViewModel.navigateToPage(page)
                    } else {
                        val context = requireContext()
                        if (Build.VERSION.SDK_INT >= 28) {
                            a_2.v(
                                context,
                                "Please fill first name and last name inputs",
                                1,
                                context.mainExecutor
                            )
                        }
                    }
                }
            }
            1 -> {
                (fragment as SignupPasswordFragment).apply {
                    // This flag is used as the password validity check; null counts as invalid.
                    if (signupPagerViewModel.dialogMessage.d() == true) {
                        signupPagerViewModel.navigateToPage(fragment.page)
                    } else {
                        val context = requireContext()
                        if (Build.VERSION.SDK_INT >= 28) {
                            a_2.v(
                                context,
                                "Password not valid",
                                1,
                                context.mainExecutor
                            )
                        }
                    }
                }
            }
            else -> {
                (fragment as SignupStatesFragment).apply {
                    // The last page submits the whole signup instead of navigating, with no check
                    // here.
                    signupPagerViewModel.submitSignup()
                }
            }
        }
    }

}
