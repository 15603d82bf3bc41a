/*
 * Reducer that stops loading and copies in an error from the captured value: a failed AppResult's
 * error for branch 0, otherwise an SsoError message.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.login

import app.auth.SsoError
import app.util.holder.AppResult

/** Maps SSO outcomes onto the login state. */
class LoginStateMapper(
    val value: Any,
    val branch: Int,
) : (LoginState) -> LoginState {
    override fun invoke(p1: LoginState): LoginState = when (branch) {
        0 -> p1.copy(isLoading = false, error = (value as AppResult.Failure).error)
        else -> p1.copy(
                isLoading = false,
                error = (value as SsoError).message,
            )
    }
}
