package com.alsatra.wellsitenavigatorusa.presentation.onboarding.login

import android.view.View

/** Click listeners for the LoginFragmentV2 buttons, selected by branch. */
class LoginClickListener(
    val fragment: LoginFragmentV2,
    val branch: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Branches as LoginFragmentV2 assigns them: Google, SSO, log in, forgot password, sign up.
        when (branch) {
            0 -> fragment.viewModel.onEvent(GoogleSignInClicked)
            1 -> fragment.viewModel.onEvent(WebLoginClicked)
            // Reads email and password from the current state at click time, so the login uses
            // whatever was last typed.
            2 -> fragment.viewModel.onEvent(DoRegularLogin(fragment.stateFlow.value.email, fragment.stateFlow.value.password))
            3 -> fragment.viewModel.onEvent(ForgotPasswordClicked)
            else -> fragment.viewModel.onEvent(SignUpClicked)
        }
    }
}
