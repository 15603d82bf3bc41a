/*
 * Holds the SSO sign-in sheet state and turns UI events into state changes and one-shot effects.
 * Typing trims and validates the address. Continuing with a valid address shows loading and calls
 * CheckEmailUseCase with the SSO start method. On success it stores the redirect's state id and
 * emits LaunchSSOBrowser; otherwise it shows an error. State changes go through updateState with
 * the SSOState helpers in the companion object, and effects go through sendEffect, which
 * SSOBottomSheetUI collects.
 */
package com.alsatra.wellsitenavigatorusa.sso.ui

import android.net.Uri
import android.util.Patterns
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth.CheckEmailError
import app.auth.CheckEmailSuccess
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.domain.auth.CheckEmailUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.preferences.SetSsoLoginValidationStateUseCase
import com.alsatra.wellsitenavigatorusa.core.ui.base.viewmodel.BaseViewModel
import com.alsatra.wellsitenavigatorusa.domain_model.auth.AuthFlowStartMethod
import com.alsatra.wellsitenavigatorusa.domain_model.auth.CheckEmailErrorCode
import kotlinx.coroutines.launch

class SSOViewModel(
    savedStateHandle: SavedStateHandle,
    private val checkEmailUseCase: CheckEmailUseCase,
    private val setSSOLoginValidationStateUseCase: SetSsoLoginValidationStateUseCase
) : BaseViewModel<SSOState>(savedStateHandle) {
    /**
     * Builds an SSOState with loading off; every other field takes the SSOState constructor
     * defaults.
     */
    override fun currentState() = SSOState(isLoading = false)

    fun onEvent(event: SsoMarker) {
        when (event) {
            is EmailTextChanged -> {
                val email = event.email.trim()
                // A blank address is never valid; otherwise it must match the platform e-mail pattern
                val emailValid = if (email.isBlank()) false else Patterns.EMAIL_ADDRESS.matcher(email).matches()
                // Builds a new SSOState instead of copying, so any field not passed here is
                // replaced, including one set by a previous continue attempt.
                updateState {
                    SSOState(
                        false,
                        email,
                        emailValid,
                        null
                    )
                }
            }

            AddViewAnnotationAction -> {
                // Validity is whatever the last EmailTextChanged computed, so the check runs
                // against the text as last typed.
                if (stateFlow.value.isEmailValid) {
                    viewModelScope.launch {
                        // showLoading also clears any earlier error, so an old message hides while
                        // the request runs.
                        updateState { showLoading() }
                        val checkEmailResult = checkEmailUseCase.invoke(
                            stateFlow.value.emailText,
                            AuthFlowStartMethod.SSO
                        )
                        when (checkEmailResult) {
                            is AppResult.Success -> {
                                when (val checkEmailState = checkEmailResult.value) {
                                    is CheckEmailSuccess -> {
                                        val result = checkEmailState.result
                                        updateState { hideLoading() }
                                        // A success without a redirectUrl only ends loading; no
                                        // effect is sent.
                                        result.redirectUrl?.let {
                                            viewModelScope.launch {
                                                // A redirect whose query holds state=abc stores abc;
                                                // if the parameter is absent, orEmpty passes an
                                                // empty id instead of null.
                                                val stateId = Uri.parse(it)
                                                    .getQueryParameter("state").orEmpty()
                                                // The id is saved before the effect is sent, so
                                                // saving has finished by the time the browser launch
                                                // is requested.
                                                setSSOLoginValidationStateUseCase.invoke(stateId)
                                                sendEffect(LaunchSSOBrowser(it))
                                            }
                                        }
                                    }

                                    is CheckEmailError -> {
                                        // SSO_NOT_AVAILABLE shows the message from the check
                                        // result; UNKNOWN passes an empty message to showError.
                                        val errorMessage = when (checkEmailState.errorCode) {
                                            CheckEmailErrorCode.SSO_NOT_AVAILABLE -> checkEmailState.message
                                            CheckEmailErrorCode.UNKNOWN -> ""
                                        }
                                        updateState { showError(errorMessage) }
                                    }
                                }
                            }

                            is AppResult.Failure -> {
                                // No message is passed, so showError falls back to its resource
                                // text.
                                updateState { showError() }
                            }
                        }
                        // Runs after every branch, so loading ends on success and on error alike.
                        updateState { hideLoading() }
                    }
                } else {
                    // An invalid address never reaches the use case, and isLoading is left
                    // unchanged.
                    updateState { showEmailInvalidError() }
                }
            }
        }
    }

    companion object {
        private fun SSOState.showLoading() = copy(isLoading = true, error = null)

        private fun SSOState.hideLoading() = copy(isLoading = false)

        /** Ends loading with the given message, or the general error when there is none. */
        private fun SSOState.showError(message: String? = null) =
            copy(isLoading = false, error = message?.let { TextResource.fromString(it) } ?: TextResource.fromResource(2132082867))

        /**
         * Unlike showError, this leaves isLoading as it is.
         */
        private fun SSOState.showEmailInvalidError() = copy(error = TextResource.fromResource(2132083036))

    }

}
