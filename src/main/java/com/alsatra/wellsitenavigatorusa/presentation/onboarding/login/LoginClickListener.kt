package com.alsatra.wellsitenavigatorusa.presentation.onboarding.login

import android.view.View

/** Click listeners for the LoginFragmentV2 buttons, selected by branch. */
class LoginClickListener(
    val fragment: LoginFragmentV2,
    val branch: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (branch) {
            0 -> fragment.viewModel.dispatch(BackClicked)
            1 -> fragment.viewModel.dispatch(ForgotPasswordClicked)
            // Reads email and password from the current state at click time, so the login uses
            // whatever was last typed.
            2 -> fragment.viewModel.dispatch(DoRegularLogin(fragment.state.value.email, fragment.state.value.password))
            3 -> fragment.viewModel.dispatch(SignUpClicked)
            else -> fragment.viewModel.dispatch(TogglePasswordClicked)
        }
    }
}
