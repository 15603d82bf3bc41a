package com.alsatra.wellsitenavigatorusa.presentation.onboarding.login

/** Applies an edited email or password to the login state. */
class LoginStateUpdater(
    val source: LoginComponentMarker,
    val branch: Int,
) : (LoginState) -> LoginState {
    /**
     * Branch 0 requires an EmailChanged source and every other branch a PasswordChanged one; a
     * mismatch throws.
     */
    override fun invoke(state: LoginState): LoginState = when (branch) {
        0 -> state.copy(email = (source as EmailChanged).email)
        else -> state.copy(password = (source as PasswordChanged).password)
    }
}
