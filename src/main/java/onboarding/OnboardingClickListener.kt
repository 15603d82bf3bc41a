package onboarding

import android.view.View
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.OnboardingFragment

/** Click listeners for the OnboardingFragment buttons, selected by branch. */
class OnboardingClickListener(
    val fragment: OnboardingFragment,
    val branch: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (branch) {
            // "Create account"
            0 -> fragment.viewModel.navigationEvents.value = R.id.emailSignUpScreen
            // "Log in"
            else -> fragment.viewModel.navigationEvents.value = R.id.loginFragment
        }
    }
}
